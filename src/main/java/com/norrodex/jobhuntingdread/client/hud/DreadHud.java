/*
 * Draws screen overlays each HUD frame. Non-stalking application entities within 25 blocks drive a
 * proximity ink whose static value eases between frames instead of jumping. The contract blindness
 * effect adds a stronger ink and, for its first 80 elapsed ticks, a tilted stamp centred on the
 * screen.
 */
package com.norrodex.jobhuntingdread.client.hud;

import com.norrodex.jobhuntingdread.DreadConfig;
import com.norrodex.jobhuntingdread.JobHuntingDreadMod;
import com.norrodex.jobhuntingdread.entity.JobApplicationEntity;
import com.norrodex.jobhuntingdread.registry.ModEffects;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_7833;
import net.minecraft.class_9779;

/**
 * HUD effects:
 * - Ink Overlay whose opacity grows as a {@link JobApplicationEntity} approaches (within ~25 blocks).
 * - Contract Blindness: near-black ink while the effect lasts, fading out over its final 40 ticks.
 * - The REJECTED stamp flash when the contract takes hold.
 */
@Environment(EnvType.CLIENT)
public final class DreadHud {

    private DreadHud() {}

    private static final class_2960 INK = JobHuntingDreadMod.id("textures/gui/ink_overlay.png");
    private static final class_2960 STAMP = JobHuntingDreadMod.id("textures/gui/rejected_stamp.png");
    private static final int STAMP_W = 128;
    private static final int STAMP_H = 64;

    /**
     * Persists between frames, so the proximity ink eases toward its target instead of jumping.
     */
    private static float ink; // smoothed [0..1]

    public static void render(class_332 graphics, class_9779 delta) {
        class_310 mc = class_310.method_1551();
        // Returning early leaves ink unchanged, so it resumes from its old value when drawing
        // starts again.
        if (mc.field_1724 == null || mc.field_1687 == null || mc.field_1690.field_1842) {
            return;
        }

        // --- Proximity ink ---
        float target = 0.0f;
        for (class_1297 entity : mc.field_1687.method_18112()) {
            // Entities in the STALK phase add no ink; for the rest, a distance of 10 gives 1 -
            // 10/25 = 0.6, and the closest one wins.
            if (entity instanceof JobApplicationEntity application
                    && application.getPhase() != JobApplicationEntity.PHASE_STALK) {
                float distance = application.method_5739(mc.field_1724);
                if (distance < 25.0f) {
                    target = Math.max(target, 1.0f - distance / 25.0f);
                }
            }
        }
        // Moves ink toward its target by a share of the gap; with factor 0.04, ink 0 and target
        // 0.6, one step gives 0.024.
        ink += (target - ink) * class_3532.method_15363(0.04f * delta.method_60638(), 0.0f, 1.0f);

        // --- Contract Blindness ---
        class_1293 blindness = mc.field_1724.method_6112(ModEffects.CONTRACT_BLINDNESS);
        float contract = 0.0f;
        int elapsed = 0;
        if (blindness != null) {
            // With 100 ticks left, contract is 1.0; with 20 left it is 0.5 and elapsed is 200 - 20
            // = 180.
            int left = blindness.method_5584();
            contract = left > 40 ? 1.0f : left / 40.0f; // full strength until the last 40 ticks
            elapsed = Math.max(0, DreadConfig.CONTRACT_BLINDNESS_TICKS - left);
        }

        // Adding the partial tick to field_6012 lets the pulse advance smoothly between ticks.
        float time = mc.field_1724.field_6012 + delta.method_60637(false);

        // --- Ink overlay ---
        float alpha = Math.max(ink * 0.8f, contract * 0.93f);
        if (alpha > 0.01f) {
            alpha *= 0.88f + 0.12f * class_3532.method_15374(time * 0.15f);
            drawFullscreen(graphics, INK, alpha);
        }

        // --- REJECTED stamp ---
        if (blindness != null && elapsed < 80) {
            drawStamp(graphics, elapsed + delta.method_60637(false), contract);
        }
    }

    private static void drawFullscreen(class_332 graphics, class_2960 texture, float alpha) {
        // Blend on and depth writes off let the texture draw translucent; both are reset
        // afterwards, along with an opaque white tint, so later HUD draws are not affected.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.depthMask(false);
        graphics.method_51422(1.0f, 1.0f, 1.0f, alpha);
        int w = graphics.method_51421();
        int h = graphics.method_51443();
        // The region and the texture size are both w by h, so the whole image stretches to fill
        // the screen at depth -90.
        graphics.method_25291(texture, 0, 0, -90, 0.0f, 0.0f, w, h, w, h);
        graphics.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }

    private static void drawStamp(class_332 graphics, float elapsed, float fade) {
        // Slam in (scale 2.2 -> 1.0 over ~4 ticks), hold, fade out over the final ~30 ticks.
        float scale = elapsed < 4.0f ? class_3532.method_16439(elapsed / 4.0f, 2.2f, 1.0f) : 1.0f;
        // At elapsed 65, opacity is 0.95 × (1 - 15/30) = 0.475, reaching zero at 80; fade is
        // floored at 0.3 so a fading effect does not hide the stamp outright.
        float opacity = elapsed < 50.0f ? 0.95f : 0.95f * (1.0f - (elapsed - 50.0f) / 30.0f);
        opacity *= Math.max(fade, 0.3f);
        if (opacity <= 0.01f) {
            return;
        }

        int w = graphics.method_51421();
        int h = graphics.method_51443();
        // Using min(w, 2h) keeps the 2:1 stamp inside the height; for 960×540 that is 960 × 0.55 /
        // 128 = 4.125.
        float drawScale = (Math.min(w, h * 2) * 0.55f) / STAMP_W; // stamp occupies ~55% of viewport width

        // Push and pop wrap the transform so it does not leak into other HUD draws. Translating to
        // the centre before drawing at minus half the size makes the rotation and scaling pivot on
        // the screen centre.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(w / 2.0f, h / 2.0f, 0.0f);
        graphics.method_51448().method_22907(class_7833.field_40718.rotationDegrees(-14.0f));
        graphics.method_51448().method_22905(drawScale * scale, drawScale * scale, 1.0f);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.method_51422(1.0f, 1.0f, 1.0f, opacity);
        graphics.method_25290(STAMP, -STAMP_W / 2, -STAMP_H / 2, 0.0f, 0.0f, STAMP_W, STAMP_H, STAMP_W, STAMP_H);
        graphics.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.disableBlend();

        graphics.method_51448().method_22909();
    }
}
