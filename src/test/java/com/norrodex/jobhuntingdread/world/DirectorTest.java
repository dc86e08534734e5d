/*
 * Tests the dread director's per-player decisions: the unemployed warning when Dev carries no
 * tool, how often and under which rules job applications spawn, the cooldowns kept in PlayerState,
 * and the look-cone, humble-tool and spawn-spot helpers. Rates are measured with spawns, which
 * forces the application cooldown low and the shovel cooldown high before each 20-tick pass, so
 * every pass gets a fresh chance.
 */
package com.norrodex.jobhuntingdread.world;

import static org.junit.jupiter.api.Assertions.*;

import com.norrodex.jobhuntingdread.GameTest;
import com.norrodex.jobhuntingdread.entity.DreadSenses;
import com.norrodex.jobhuntingdread.entity.JobApplicationEntity;
import com.norrodex.jobhuntingdread.registry.ModEffects;
import com.norrodex.jobhuntingdread.registry.ModEntities;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class DirectorTest extends GameTest {
    private static final String WARNING = "Dev [action bar] Sin herramienta de trabajo... te sientes Sin Empleo.";

    /** One director pass, Dev stepping so they never stand still. */
    private void pass() {
        // Alternating x between 0.5 and 0.8 keeps Dev moving, so stillness cannot set anything
        // off.
        run("tp Dev " + (dev().method_23317() == 0.5 ? 0.8 : 0.5) + " -60 0.5");
        game.tick(20);
    }

    /** Passes with the cooldowns spent; counts those ending with an application, sent away unless kept. */
    private int spawns(int passes, boolean keep) {
        int n = 0;
        for (int i = 0; i < passes; i++) {
            DreadDirector.PlayerState s = DreadDirector.state(dev());
            s.applicationCooldown = 20;
            // 9999 keeps a shovel from being sent while spawns are being counted.
            s.shovelCooldown = 9999;
            pass();
            JobApplicationEntity app = DreadDirector.findApplicationFor(world(), dev());
            // Removing each new one frees the one-at-a-time limit for the next pass.
            if (app != null && !keep) app.method_31472();
            n += app != null ? 1 : 0;
        }
        return n;
    }

    @Test
    void sinEmpleoComesWithoutAToolAndGoesWithOne() {
        // The warning is the first output of the first 20 ticks and is not repeated in the next
        // 60.
        assertEquals(WARNING, run("tick step 20").get(0));
        assertTrue(dev().method_6112(ModEffects.UNEMPLOYED).method_48559());
        assertFalse(run("tick step 60").contains(WARNING));
        run("give Dev minecraft:stone_pickaxe", "tick step 20");
        assertFalse(dev().method_6059(ModEffects.UNEMPLOYED));
        run("clear", "gamerule jhdUnemployment false", "tick step 40");
        // Only the return to survival is checked here, and it must bring the warning back within
        // 20 ticks.
        run("gamerule jhdUnemployment true", "gamemode creative", "tick step 40");
        assertEquals(WARNING, run("gamemode survival", "tick step 20").get(1));
    }

    @Test
    void applicationsComeByThemselvesAtNightAfterTheFirstCooldown() {
        run("give Dev minecraft:stone_pickaxe", "time set 18000");
        JobApplicationEntity app = null;
        int t = 0;
        // Time advances in 20-tick passes, so a first automatic application no sooner than 600
        // ticks means the first cooldown lasts at least that long.
        for (; t < 12000 && (app = DreadDirector.findApplicationFor(world(), dev())) == null; t += 20) pass();
        assertTrue(t >= 600 && app != null, "after " + t);
        assertFalse(app.writeNbt(new class_2487()).method_10577("Manual"));
    }

    @Test
    void chanceIsThreePercentOrThirtyFiveInADarkInterviewOneAtATime() {
        run("give Dev minecraft:stone_pickaxe", "time set 18000");
        // If the rates are 3% and 35% as the test name says, 200 passes expect about 6 and 70, so
        // the split at 30 leaves a wide margin.
        int night = spawns(200, false);
        // The interview case is quest stage 1 in daytime under an 81 by 81 stone roof at y -57.
        run("dread quest Dev complete 1", "fill -40 -57 -40 40 -57 40 minecraft:stone", "time set 1000");
        int interview = spawns(200, false);
        assertTrue(night < 30 && interview > 30, night + " / " + interview);
        assertTrue(spawns(30, true) > 0);
        // Kept spawns still leave just one application within reach.
        assertEquals(1, world().method_18467(JobApplicationEntity.class, dev().method_5829().method_1014(99)).size());
        run("dread clear", "fill -40 -57 -40 40 -57 40 minecraft:air");
        // Without the roof, daytime gives none in 50 passes.
        assertEquals(0, spawns(50, false));
    }

    @Test
    void noApplicationsWhenDisabledPeacefulOrHiredAndTheCooldownWaits() {
        run("give Dev jobhuntingdread:contract_signature", "dread quest Dev complete 1", "time set 18000");
        DreadDirector.PlayerState s = DreadDirector.state(dev());
        run("gamerule jhdDreadSpawning false");
        assertEquals(0, spawns(30, false));
        s.applicationCooldown = 400;
        run("tick step 100");
        // While spawning is disabled, the cooldown does not count down.
        assertEquals(400, s.applicationCooldown);
        // Using the contract signature, and later peaceful difficulty after HIRED is removed, each
        // stop spawns even with the cooldown forced low.
        run("gamerule jhdDreadSpawning true", "use");
        assertEquals(0, spawns(30, false));
        dev().method_6016(ModEffects.HIRED);
        game.server.setDifficulty(class_1267.field_5801);
        assertEquals(0, spawns(30, false));
        run("dread spawn application", "dread clear");
        // Clearing a manual spawn sets the cooldown to 200, while killing one after a quest reset
        // sets it to 1200 to 2400.
        assertEquals(200, s.applicationCooldown);
        run("dread quest Dev reset", "dread spawn application");
        DreadDirector.findApplicationFor(world(), dev()).method_5643(world().getDamageSources().of(class_8111.GENERIC_KILL), 99);
        assertTrue(s.applicationCooldown >= 1200 && s.applicationCooldown <= 2400);
    }

    @Test
    void lookingNeedsSightAndANarrowConeAndHumbleToolsAreWeakOnes() {
        JobApplicationEntity app = ModEntities.JOB_APPLICATION.method_5883(world());
        // Each row gives x and z offsets from Dev and whether it counts as seen: 1.8 across at 20
        // out is about 5.1 degrees and seen, 2.0 is about 5.7 degrees and not seen, 2.6 at 60 is
        // about 2.5 degrees and seen, and straight behind is not seen.
        double[][] cases = {{0, 20, 1}, {0, -20, 0}, {1.8, 20, 1}, {2.0, 20, 0}, {2.6, 60, 1}};
        for (double[] c : cases) {
            app.method_5814(0.5 + c[0], -60, 0.5 + c[1]);
            assertEquals(c[2] == 1, DreadSenses.isLookingAt(dev(), app));
        }
        // A stone wall at z 10 blocks the line of sight.
        run("fill -1 -60 10 2 -56 10 minecraft:stone");
        assertFalse(DreadSenses.isLookingAt(dev(), app));
        assertTrue(DreadSenses.isHumbleTool(null) && DreadSenses.isHumbleTool(new class_1799(class_1802.STONE_PICKAXE))
                && DreadSenses.isHumbleTool(new class_1799(class_1802.field_8407)));
        assertFalse(DreadSenses.isHumbleTool(new class_1799(class_1802.field_8371)));
    }

    @Test
    void spotsNeedSolidNonLeafGroundAndFreeSpaceAndPreferCover() {
        run("fill -5 -60 0 -5 -60 0 minecraft:oak_leaves", "fill -6 -60 0 -6 -57 0 minecraft:stone", "fill -6 -58 0 -6 -58 0 minecraft:air");
        // Leaves do not count as ground, and the one-block air gap at -58 inside the stone column
        // is passed over for the free top at -56.
        assertNull(SpawnFinder.findStandable(world(), -5, -59, 0, 0, 2));
        assertEquals(new class_2338(-6, -56, 0), SpawnFinder.findStandable(world(), -6, -58, 0, 3, 2));
        for (int x = 6; x < 42; x += 3) run("fill " + x + " -60 -40 " + x + " -60 40 minecraft:oak_log");
        run("tp Dev 0.5 -60 0.5 90 0");
        // Rows of logs every 3 blocks from x 6 to 39 give cover, and the chosen spot lies on their
        // side, at x above 4 and y -60.
        class_243 spot = SpawnFinder.findStalkSpot(world(), dev(), world().method_8409(), 26, 38).orElseThrow();
        assertTrue(spot.field_1352 > 4 && spot.field_1351 == -60, spot.toString());
    }
}
