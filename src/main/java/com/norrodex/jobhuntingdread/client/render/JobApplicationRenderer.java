/*
 * Draws the job application entity with an opacity that DreadVisibility computes each frame, and
 * switches to a translucent render layer whenever that opacity is below full. method_4054 stores
 * the opacity on the model before it hands off to the parent renderer, and method_24302 reads that
 * stored value back to pick the layer, so the value must be written before the parent render runs.
 */
package com.norrodex.jobhuntingdread.client.render;

import com.norrodex.jobhuntingdread.JobHuntingDreadMod;
import com.norrodex.jobhuntingdread.client.model.JobApplicationModel;
import com.norrodex.jobhuntingdread.client.model.ModModelLayers;
import com.norrodex.jobhuntingdread.entity.JobApplicationEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Renders the job application with the dread visibility fade.
 */
@Environment(EnvType.CLIENT)
public class JobApplicationRenderer extends class_927<JobApplicationEntity, JobApplicationModel> {

    public static final class_2960 TEXTURE =
            JobHuntingDreadMod.id("textures/entity/job_application.png");

    public JobApplicationRenderer(class_5617.class_5618 context) {
        super(context, new JobApplicationModel(context.method_32167(ModModelLayers.JOB_APPLICATION)), 0.35f);
    }

    @Override
    public void method_4054(JobApplicationEntity entity, float entityYaw, float partialTick,
                            class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The model is one instance shared by every application this renderer draws, so its alpha
        // is rewritten for each entity on each frame; at 23 blocks, for example, t is 0.5 and the
        // fade gives 0.53.
        field_4737.alpha = DreadVisibility.alpha(entity, partialTick);
        // Keep the shadow in step with the body so a faded entity doesn't
        // leave a solid shadow behind.
        field_4672 = field_4737.alpha;
        if (field_4737.alpha <= 0.01f) return; // too faint to be seen: skip it
        super.method_4054(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    protected class_1921 method_24302(JobApplicationEntity entity, boolean bodyVisible,
                                      boolean translucent, boolean glowing) {
        // Any fade needs the translucent pipeline.
        if (field_4737.alpha < 0.99f && bodyVisible) {
            // Just past the fade start the alpha already drops under the 0.99 threshold (at 18.2
            // blocks it is about 0.98), which selects the translucent entity layer built from the
            // same texture; at full opacity the parent's choice stands.
            return class_1921.method_23580(method_3931(entity));
        }
        return super.method_24302(entity, bodyVisible, translucent, glowing);
    }

    @Override
    public class_2960 method_3931(JobApplicationEntity entity) {
        return TEXTURE;
    }
}
