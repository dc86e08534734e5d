// Stand-in for LivingEntityRenderer: poses the model from the entity, scales it and draws it in its render layer.
package net.minecraft;

import org.joml.Vector3f;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> {
    protected M field_4737;
    public float drawnScale;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
    }

    @Override
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        field_4737.field_3447 = entity.handSwingProgress;
        method_4042(entity, matrices, tickDelta);
        drawnScale = matrices.peek().getScale(new Vector3f()).x;
        float limbPos = entity.field_42108.getPos(), limbSpeed = Math.min(entity.field_42108.method_48566(), 1.0f);
        field_4737.method_2816(entity, limbPos, limbSpeed, tickDelta);
        field_4737.method_2819(entity, limbPos, limbSpeed, entity.field_6012 + tickDelta, entity.headYaw - entity.field_6283, entity.method_36455());
        class_1921 layer = method_24302(entity, true, false, false);
        // Draws only the model; the game's renderer also flips and offsets it, turns it by body
        // yaw, and draws its feature layers such as armor.
        if (layer != null) field_4737.method_2828(matrices, vertexConsumers.getBuffer(layer), light, 0, -1);
        matrices.method_22909();
        super.method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    protected void method_4042(T entity, class_4587 matrices, float tickDelta) {}

    protected class_1921 method_24302(T entity, boolean showBody, boolean translucent, boolean showOutline) {
        return showBody ? field_4737.getLayer(method_3931(entity)) : null;
    }
}
