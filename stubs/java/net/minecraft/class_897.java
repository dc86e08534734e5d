// Stand-in for EntityRenderer: culls an entity by distance and view, and knows its texture and shadow.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected float field_4672 = 1.0f;

    protected class_897(class_5617.class_5618 context) {}

    /**
     * Leaves out the game's render distance multiplier and the 0.5 padding of the frustum box.
     */
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        class_238 box = entity.method_5829();
        double side = (box.maxX - box.minX + box.maxY - box.minY + box.maxZ - box.minZ) / 3.0 * 64.0;
        double dx = entity.method_23317() - x, dy = entity.method_23318() - y, dz = entity.method_23321() - z;
        return dx * dx + dy * dy + dz * dz < side * side && frustum.isVisible(entity.method_5830());
    }

    public abstract class_2960 method_3931(T entity);

    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {}
}
