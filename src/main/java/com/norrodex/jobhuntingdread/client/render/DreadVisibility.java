package com.norrodex.jobhuntingdread.client.render;

import com.norrodex.jobhuntingdread.client.ClientDreadState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3532;

/**
 * Client-side opacity for the dread entities. A dread entity lurks at the edge
 * of perception: it fades out with distance and only shows itself in brief
 * glimpses while the player hasn't unlocked their vision.
 */
@Environment(EnvType.CLIENT)
public final class DreadVisibility {

    /** Distance (blocks) at which the fade begins... */
    private static final float FADE_START = 18.0f;
    /** ...and the number of blocks over which it reaches {@link #FAR_ALPHA}. */
    private static final float FADE_LENGTH = 10.0f;
    /** Alpha at the far end. */
    private static final float FAR_ALPHA = 0.06f;
    /** Brief deterministic "glimpse" pulse intensity. */
    private static final float GLIMPSE_ALPHA = 0.45f;

    private DreadVisibility() {}

    /** Returns the opacity of {@code entity} for {@code partialTick}. */
    public static float alpha(class_1297 entity, float partialTick) {
        class_310 mc = class_310.method_1551();
        class_1657 player = mc.field_1724;
        if (player == null || ClientDreadState.visionUnlocked() || player.method_7325() || player.method_7337()) {
            return 1.0f;
        }
        float dist = (float) Math.sqrt(entity.method_5707(player.method_5836(partialTick)));

        // Fade fraction: 0 up to 18 blocks, 1 from 28 blocks on. At 23 blocks t is 0.5.
        float t = class_3532.method_15363((dist - FADE_START) / FADE_LENGTH, 0.0f, 1.0f);
        // Within FADE_START the entity is fully opaque, and no glimpse is rolled.
        if (t <= 0.0f) return 1.0f;
        float alpha = class_3532.method_16439(t, 1.0f, FAR_ALPHA);

        // Deterministic flicker: every four ticks there is a small chance of a
        // brief glimpse of the faded entity.
        int seed = entity.method_5628() * 31 + entity.field_6012 / 4;
        // The product can wrap negative on int overflow. floorMod still keeps the result in 0..96,
        // so 3 of 97 seeds (about 3%) give a glimpse.
        if (Math.floorMod(seed * 1103515245 + 12345, 97) < 3) {
            // Max means a glimpse only brightens. A faded alpha of 0.06 rises to 0.45, but a
            // nearer entity already above 0.45 keeps its value.
            alpha = Math.max(alpha, GLIMPSE_ALPHA);
        }
        return alpha;
    }
}
