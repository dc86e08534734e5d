/*
 * Draws the shovel entity at 0.85 scale with the same distance fade as the job application, but
 * hides it completely while it is buried and casts a shadow only while it is active. As in the
 * application renderer, method_4054 stores the faded alpha on the model before the parent render,
 * and method_24302 reads it back to choose a translucent layer when it is under 0.99.
 */
package com.norrodex.jobhuntingdread.client.render;

import com.norrodex.jobhuntingdread.JobHuntingDreadMod;
import com.norrodex.jobhuntingdread.client.model.ModModelLayers;
import com.norrodex.jobhuntingdread.client.model.ShovelModel;
import com.norrodex.jobhuntingdread.entity.ShovelEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/** Renders the shovel with the dread visibility fade. */
@Environment(EnvType.CLIENT)
public class ShovelRenderer extends class_927<ShovelEntity, ShovelModel> {

    public static final class_2960 TEXTURE =
            JobHuntingDreadMod.id("textures/entity/shovel.png");

    /** Render scale of the shovel model. */
    private static final float SCALE = 0.85f;

    public ShovelRenderer(class_5617.class_5618 context) {
        super(context, new ShovelModel(context.method_32167(ModModelLayers.SHOVEL)), 0.5f);
    }

    @Override
    public boolean method_3933(ShovelEntity entity, class_4604 frustum,
                               double camX, double camY, double camZ) {
        // A buried shovel is culled before any render call, so neither its body nor its shadow is
        // drawn; otherwise the parent's frustum test decides.
        return !entity.isBuried() && super.method_3933(entity, frustum, camX, camY, camZ);
    }

    @Override
    public void method_4054(ShovelEntity entity, float entityYaw, float partialTick,
                            class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        field_4737.alpha = DreadVisibility.alpha(entity, partialTick);
        // An inactive shovel casts no shadow at all, whatever its alpha, while an active one fades
        // its shadow together with the body.
        field_4672 = entity.isActive() ? field_4737.alpha : 0.0f;
        if (field_4737.alpha <= 0.01f) return;
        super.method_4054(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    protected void method_4042(ShovelEntity entity, class_4587 poseStack, float partialTick) {
        // Uniform scale applied to the pose before the model is drawn, so the shovel appears at
        // 85% of its modelled size.
        poseStack.method_22905(SCALE, SCALE, SCALE);
    }

    @Override
    protected class_1921 method_24302(ShovelEntity entity, boolean bodyVisible,
                                      boolean translucent, boolean glowing) {
        if (field_4737.alpha < 0.99f && bodyVisible) {
            return class_1921.method_23580(method_3931(entity));
        }
        return super.method_24302(entity, bodyVisible, translucent, glowing);
    }

    @Override
    public class_2960 method_3931(ShovelEntity entity) {
        return TEXTURE;
    }
}
