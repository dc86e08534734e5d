/*
 * Checks two client computations directly: DreadVisibility.alpha for an application by distance
 * and age, and DreadHud.render's ink easing and stamp timing. applications positions Dev, spawns n
 * applications, sets a phase and returns their client copies. draw renders the HUD into a fresh
 * 427x240 class_332 and returns the width or alpha of the first draw whose texture contains the
 * given text, or 0 if none does.
 */
package com.norrodex.jobhuntingdread;

import static org.junit.jupiter.api.Assertions.*;

import com.norrodex.jobhuntingdread.client.hud.DreadHud;
import com.norrodex.jobhuntingdread.client.render.DreadVisibility;
import com.norrodex.jobhuntingdread.entity.JobApplicationEntity;
import com.norrodex.jobhuntingdread.registry.ModEffects;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class DreadVisibilityTest extends GameTest {
    private List<JobApplicationEntity> applications(int n, String phase) {
        run("tp Dev 0.5 -60 0.5 180 0", "give Dev minecraft:stone_pickaxe");
        for (int i = 0; i < n; i++) run("dread spawn application");
        run("dread phase " + phase, "tick step 1");
        List<JobApplicationEntity> out = new ArrayList<>();
        // Collects from the client world, because alpha and the HUD read client-side entities.
        for (class_1297 e : game.client.field_1687.method_18112()) if (e instanceof JobApplicationEntity a) out.add(a);
        return out;
    }

    @Test
    void fadeAndGlimpseRule() {
        JobApplicationEntity a = applications(1, "stalk").get(0);
        double eye = game.client.field_1724.method_33571().field_1351;
        // Each pair is a distance north of Dev's eye and the expected alpha. Alpha is 1 up to 18
        // blocks, then falls linearly to 0.06 at 28 and stays there. For example, 23 gives 1 -
        // 0.94 * 5/10 = 0.53.
        float[][] expected = {{5, 1}, {18, 1}, {20, 0.812f}, {23, 0.53f}, {25, 0.342f}, {28, 0.06f}, {60, 0.06f}};
        for (float[] c : expected) {
            a.method_5808(0.5, eye, 0.5 - c[0], 0, 0);
            int glimpses = 0;
            // Sweeps field_6012 over ages 0–3999. An alpha of exactly 0.45 is counted as a
            // glimpse, and every other age must match the table. Because the count must be
            // divisible by 4 at every age ending a group of four, glimpses come in whole aligned
            // four-tick blocks.
            for (int age = 0; age < 4000; age++) {
                a.field_6012 = age;
                float alpha = DreadVisibility.alpha(a, 0);
                if (alpha == 0.45f) glimpses++;
                else assertEquals(c[1], alpha, 1e-4, "at " + c[0] + " age " + age);
                if (age % 4 == 3) assertTrue(glimpses % 4 == 0, "a glimpse lasts four ticks");
            }
            // Faded distances show 41–239 glimpse ticks out of 4000; distances at full alpha show
            // none.
            if (c[1] < 0.45f) assertTrue(glimpses > 40 && glimpses < 240, "glimpses " + glimpses);
            else assertEquals(0, glimpses);
        }
    }

    private float draw(String texture, float frameTicks, boolean size) {
        class_332 context = new class_332(427, 240);
        DreadHud.render(context, new class_9779(0, frameTicks));
        for (class_332.Draw d : context.draws) if (d.texture().toString().contains(texture)) return size ? d.width() : d.alpha();
        return 0;
    }

    @Test
    void hudEasingAndStampTiming() {
        List<JobApplicationEntity> apps = applications(2, "whisper");
        class_746 p = game.client.field_1724;
        // Recomputes the pulse from the player's field_6012 so the expected ink alphas include it.
        float pulse = 0.88f + 0.12f * (float) Math.sin(p.field_6012 * 0.15f);
        apps.get(0).method_5808(0.5, -60, -9.5, 0, 0);
        apps.get(1).method_5808(0.5, -60, -19.5, 0, 0);
        // With the nearest application at 10 blocks the target is 0.6, scaled by 0.8 and the
        // pulse. With both at 20 blocks or more the target becomes 0.2. One frame tick moves 4% of
        // the gap (0.6 - 0.4 * 0.04 = 0.584), a zero-tick frame leaves the value unchanged, and
        // five ticks move 20% of the remaining gap.
        assertEquals(0.6f * 0.8f * pulse, draw("ink", 100, false), 1e-4);
        apps.get(0).method_5808(0.5, -60, -29.5, 0, 0);
        float eased = 0.6f + (0.2f - 0.6f) * 0.04f;
        assertEquals(eased * 0.8f * pulse, draw("ink", 1, false), 1e-4);
        assertEquals(eased * 0.8f * pulse, draw("ink", 0, false), 1e-4);
        eased += (0.2f - eased) * 0.2f;
        assertEquals(eased * 0.8f * pulse, draw("ink", 5, false), 1e-4);

        // Columns are effect ticks left. The stamp stays at 0.95 down to 150, falls linearly to 0
        // at 120 (135 gives 0.475, 121 gives 0.95/30) and stays off below that. The ink stays at
        // 0.93 down to 40 and is halved at 20.
        int[] left = {200, 199, 150, 135, 121, 120, 40, 20};
        float[] stamp = {0.95f, 0.95f, 0.95f, 0.475f, 0.95f / 30, 0, 0, 0};
        float[] ink = {0.93f, 0.93f, 0.93f, 0.93f, 0.93f, 0.93f, 0.93f, 0.465f};
        for (int i = 0; i < left.length; i++) {
            // The effect is removed before re-adding, so each new duration replaces the previous
            // one.
            p.method_6016(ModEffects.CONTRACT_BLINDNESS);
            p.method_6092(new class_1293(ModEffects.CONTRACT_BLINDNESS, left[i], 0));
            assertEquals(stamp[i], draw("rejected_stamp", 0, false), 1e-4, "stamp with " + left[i] + " left");
            assertEquals(ink[i] * pulse, draw("ink", 0, false), 1e-4, "overlay with " + left[i] + " left");
        }
        p.method_6016(ModEffects.CONTRACT_BLINDNESS);
        p.method_6092(new class_1293(ModEffects.CONTRACT_BLINDNESS, 200, 0));
        // The stamp's width with 200 ticks left is about 2.2 times its width with 196 left, so it
        // starts large and shrinks over its first ticks.
        float slam = draw("rejected_stamp", 0, true);
        p.method_6016(ModEffects.CONTRACT_BLINDNESS);
        p.method_6092(new class_1293(ModEffects.CONTRACT_BLINDNESS, 196, 0));
        assertEquals(2.2f, slam / draw("rejected_stamp", 0, true), 0.02f);
    }
}
