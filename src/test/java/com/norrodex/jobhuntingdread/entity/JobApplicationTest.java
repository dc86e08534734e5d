/*
 * Exercises the job-application creature on a test server: phases 0, 1 and 2, which the tests
 * treat as stalking, whispering and hunting, what triggers each, what it does to Dev, when it
 * vanishes and what its NBT keeps. Manual ones come from the dread spawn command, and automatic
 * ones come straight from the director with false as the last argument. Tests that check heard
 * advance with serverTicks rather than run or game.tick.
 */
package com.norrodex.jobhuntingdread.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.norrodex.jobhuntingdread.GameTest;
import com.norrodex.jobhuntingdread.JobHuntingDreadMod;
import com.norrodex.jobhuntingdread.registry.ModEffects;
import com.norrodex.jobhuntingdread.registry.ModEntities;
import com.norrodex.jobhuntingdread.registry.ModParticles;
import com.norrodex.jobhuntingdread.world.DreadDirector;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class JobApplicationTest extends GameTest {
    private JobApplicationEntity spawn(String... before) {
        run(before);
        run("give Dev minecraft:stone_pickaxe", "dread spawn application");
        return DreadDirector.findApplicationFor(world(), dev());
    }

    private JobApplicationEntity auto(String time) {
        run("give Dev minecraft:stone_pickaxe", "time set " + time);
        return DreadDirector.spawnApplication(world(), dev(), false);
    }

    /** A tick; Dev steps now and then so they are never still. */
    private void walk() {
        // A 0.3-block nudge east every 100 server ticks keeps the stillness trigger, which fires
        // after about 200 ticks, from going off during long loops.
        if (game.server.method_3780() % 100 == 0) dev().method_5814(dev().method_23317() + 0.3, -60, 0.5);
        game.tick(1);
    }

    /** Dev d blocks east of it, looking at it or away. */
    private void face(JobApplicationEntity app, double d, boolean at) {
        double x = app.method_23317() + d, z = app.method_23321();
        run("tp Dev " + x + " -60 " + z + " " + (at ? 90 : -90) + " 0");
    }

    /** Played by the server since the client last took the sounds (server-only ticks keep them). */
    private boolean heard(String sound) {
        return world().sounds.stream().anyMatch(s -> s.sound().id().path().equals("entity.job_application." + sound));
    }

    private void serverTicks(int n) {
        for (int i = 0; i < n; i++) game.server.tick();
    }

    private void assertStalkDistance(JobApplicationEntity app) {
        // Accepts 24.5 to 39.5 blocks.
        assertEquals(32, app.method_5739(dev()), 7.5);
    }

    @Test
    void unemployedOrStillVictimsAreHunted() {
        // Spawned while Dev carries no tool, it is hunting within 20 ticks.
        run("dread spawn application", "tick step 20");
        assertEquals(2, DreadDirector.findApplicationFor(world(), dev()).getPhase());
        // With a pickaxe it stalks, but Dev standing still sets off the hunt between 195 and 205
        // ticks.
        JobApplicationEntity app = spawn("dread clear", "tp Dev 3 -60 3");
        run("tick step 195");
        assertEquals(0, app.getPhase());
        run("tick step 10");
        assertEquals(2, app.getPhase());
        assertSame(dev(), app.method_5968());
    }

    @Test
    void twoLandedHitsSendAManualHunterBackToStalking() {
        JobApplicationEntity app = spawn();
        run("dread phase hunt");
        // The first landed hit brings 200 ticks of contract blindness, 60 of field_5919, a -4
        // modifier under the contract_blindness id and 6 damage; the second hit takes another 6
        // and ends the hunt.
        for (int i = 0; i < 200 && !dev().method_6059(ModEffects.CONTRACT_BLINDNESS); i++) game.tick(1);
        assertEquals(200, dev().method_6112(ModEffects.CONTRACT_BLINDNESS).method_5584());
        assertEquals(60, dev().method_6112(class_1294.field_5919).method_5584());
        assertEquals(-4, dev().method_5996(class_5134.field_23724)
                .method_6199(JobHuntingDreadMod.id("effect.contract_blindness")).value());
        assertEquals(14, dev().getHealth(), 1e-4);
        for (int i = 0; i < 100 && app.isHunting(); i++) game.tick(1);
        assertEquals(8, dev().getHealth(), 1e-4);
        assertEquals(0, app.getPhase());
        assertStalkDistance(app);
    }

    @Test
    void anAutomaticHuntVanishesAfter500TicksAndNeverHitsThroughWalls() {
        JobApplicationEntity app = auto("18000");
        // The 3 by 3 stone box with only Dev's column hollow walls Dev in: 495 ticks of hunting
        // deal no damage, and 10 more pass 500 and remove it with a crumple.
        run("fill -1 -60 -1 1 -56 1 minecraft:stone", "fill 0 -60 0 0 -56 0 minecraft:air");
        app.forcePhase(JobApplicationEntity.PHASE_HUNT);
        run("tick step 495");
        assertTrue(app.method_5805() && app.isHunting());
        assertEquals(20, dev().getHealth());
        serverTicks(10);
        assertTrue(app.isRemoved());
        assertTrue(heard("crumple"));
    }

    @Test
    void hurtingItStartsItsHuntOnTheAttackerFireCountsDoubleAndFallsNever() {
        run("join Bob", "give @a minecraft:stone_pickaxe", "dread spawn application Bob");
        JobApplicationEntity app = DreadDirector.findApplicationFor(world(), game.server.method_3760().getPlayer("Bob"));
        face(app, 2, true);
        run("attack");
        // Dev's 3-point hit lands as 3 times 0.98 and moves the hunt from Bob to Dev; the 4 fire
        // damage counts as 8, scaled by 0.984.
        assertEquals(40 - 3 * 0.98f, app.getHealth(), 1e-4);
        assertEquals(2, app.getPhase());
        assertEquals(dev().method_5667(), app.getTrackedPlayerId());
        app.method_5643(world().getDamageSources().of(class_8111.IN_FIRE), 4);
        float h = app.getHealth();
        assertEquals(40 - 3 * 0.98f - 8 * 0.984f, h, 1e-4);
        // Dropped from y -30, it is back at -60 after 80 ticks with its health unchanged.
        app.method_5814(app.method_23317(), -30, app.method_23321());
        run("tick step 80");
        assertEquals(-60, app.method_23318());
        assertEquals(h, app.getHealth());
    }

    @Test
    void aStalkerRelocatesUnwatchedWhispersInTimeAndVanishesWhenStaredAt() {
        JobApplicationEntity app = spawn();
        class_243 at = app.method_19538();
        int t = 0, firstMove = -1;
        // Loops while it stalks, for at most 1801 ticks, noting the first move; every move must
        // land at stalk distance.
        for (; app.getPhase() == 0 && t < 1801; t++) {
            walk();
            if (app.getPhase() == 0 && app.method_19538().method_1025(at) > 0) {
                if (firstMove < 0) firstMove = t;
                at = app.method_19538();
                assertStalkDistance(app);
            }
        }
        // The first move comes between ticks 299 and 520, and it moves on to phase 1 no earlier
        // than tick 900.
        assertTrue(firstMove >= 299 && firstMove <= 520 && t >= 900 && app.getPhase() == 1, firstMove + " " + t);
        run("dread phase stalk");
        // Forced back to stalking with Dev 10 blocks away and facing elsewhere, one tick is enough
        // for it to jump out to stalk distance.
        face(app, 10, false);
        run("tick step 1");
        assertStalkDistance(app);
        face(app, 10, true);
        at = app.method_19538();
        // While watched it stays in place with no crumple for 38 server ticks; by 40 it has
        // crumpled away.
        serverTicks(38);
        assertEquals(0, app.method_19538().method_1025(at));
        assertFalse(heard("crumple"));
        serverTicks(2);
        assertTrue(app.isRemoved() && heard("crumple"));
    }

    @Test
    void aWhispererCreepsUnwatchedFreezesWatchedAndHuntsUpClose() {
        JobApplicationEntity app = spawn();
        face(app, 15, false);
        run("dread phase whisper");
        float d = app.method_5739(dev());
        serverTicks(40);
        // Unwatched it closes about 0.196 blocks per tick, 40 times 0.7 times 0.28 giving 7.84,
        // and sends ink-splat particles only to Dev.
        assertEquals(d - 40 * 0.7 * 0.28, app.method_5739(dev()), 0.5);
        assertTrue(world().particleSends.stream().anyMatch(p -> p.onlyTo() == dev() && p.effect() == ModParticles.INK_SPLAT));
        assertTrue(heard("whisper") || heard("typewriter"));
        face(app, 12, true);
        run("tick step 30");
        // Watched, it holds exactly 12 blocks; unwatched at 6, it hunts within 40 ticks and ends
        // up closer than 3.5.
        assertEquals(12, app.method_5739(dev()), 1e-4);
        face(app, 6, false);
        for (int i = 0; i < 40 && !app.isHunting(); i++) game.tick(1);
        assertEquals(2, app.getPhase());
        assertTrue(app.method_5739(dev()) < 3.5);
    }

    @Test
    void itLeavesHiredVictimsAndAutomaticOnesLeaveLostVictimsAndDaylight() {
        JobApplicationEntity app = spawn("give Dev jobhuntingdread:contract_signature");
        face(app, 45, false);
        // Using the contract signature removes a manual one on the next server tick with a
        // crumple, even 45 blocks away.
        run("use");
        serverTicks(1);
        assertTrue(app.isRemoved() && heard("crumple"));
        dev().method_6016(ModEffects.HIRED);
        // Daylight spares an automatic hunter, which is then sent off with vanish(false), but
        // removes a non-hunting automatic one after a single tick.
        app = auto("1000");
        app.forcePhase(JobApplicationEntity.PHASE_HUNT);
        walk();
        assertTrue(app.method_5805());
        app.vanish(false);
        app = auto("1000");
        walk();
        assertTrue(app.isRemoved());
        // With the sound list cleared, an automatic one left 200 blocks behind, and one whose
        // player Bob leaves, both vanish without a crumple.
        world().sounds.clear();
        app = auto("18000");
        serverTicks(20);
        assertTrue(app.method_5805());
        run("dread phase whisper", "tp Dev " + (app.method_23317() + 200) + " -60 0");
        serverTicks(1);
        assertTrue(app.isRemoved());
        run("join Bob", "give Bob minecraft:stone_pickaxe");
        app = DreadDirector.spawnApplication(world(), game.server.method_3760().getPlayer("Bob"), false);
        run("leave Bob");
        serverTicks(1);
        assertTrue(app.isRemoved());
        assertFalse(heard("crumple"));
    }

    @Test
    void savingKeepsVictimManualFlagPhaseTicksAndLength() {
        JobApplicationEntity app = spawn();
        run("dread phase whisper", "tick step 5");
        // The tag holds 5 phase ticks and a phase length of 800 to 1400; after setting 9 of 10 and
        // reloading, the whisper ends on the next tick and phase 2 begins.
        class_2487 tag = app.writeNbt(new class_2487());
        app.method_31472();
        JobApplicationEntity copy = ModEntities.JOB_APPLICATION.method_5883(world());
        copy.readNbt(tag);
        assertEquals(dev().method_5667(), copy.getTrackedPlayerId());
        assertEquals(1, copy.getPhase());
        assertTrue(copy.writeNbt(new class_2487()).method_10577("Manual"));
        assertEquals(5, tag.method_10550("PhaseTicks"));
        assertEquals(1100, tag.method_10550("PhaseLength"), 300);
        tag.method_10569("PhaseTicks", 9);
        tag.method_10569("PhaseLength", 10);
        copy.readNbt(tag);
        world().method_8649(copy);
        run("tick step 1");
        assertEquals(2, copy.getPhase());
    }
}
