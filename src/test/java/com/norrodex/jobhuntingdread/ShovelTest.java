/*
 * Drives a shovel creature on a test server through console commands and direct calls. The tests
 * cover its states from buried through emerging and active to sinking, when it turns on a player,
 * how it tunnels and digs burial pits, when it leaves, how the director sends one, the night-shift
 * quest and saving. Most tests first bring a shovel up with emerged and then place it a set
 * distance east of Dev, who starts at x 0.5, z 0.5. Status is read back from the dread status
 * command and matched against its Spanish labels.
 */
package com.norrodex.jobhuntingdread;

import static org.junit.jupiter.api.Assertions.*;

import com.norrodex.jobhuntingdread.entity.ShovelEntity;
import com.norrodex.jobhuntingdread.registry.ModEffects;
import com.norrodex.jobhuntingdread.registry.ModEntities;
import com.norrodex.jobhuntingdread.registry.ModSounds;
import com.norrodex.jobhuntingdread.world.DreadDirector;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ShovelTest extends GameTest {
    private ShovelEntity shovel() {
        // Returns the first shovel found around Dev, or null when there is none; tests that need a
        // fresh one clear the dread first so an older shovel cannot be picked.
        List<ShovelEntity> all = world().method_18467(ShovelEntity.class, dev().method_5829().method_1014(300));
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * Waits 140 ticks, which the first test shows to be 100 buried plus 40 emerging, checks the
     * shovel is active, then moves it to y -60 at the given spot; with Dev at x 0.5, an x of 10.5
     * puts it 10 blocks away.
     */
    private ShovelEntity emerged(ShovelEntity s, double x, double z) {
        run("tick step 140");
        assertTrue(s.isActive());
        s.method_5814(x, -60, z);
        return s;
    }

    /** Ticks one at a time, keeping Dev alive, until done; returns the tick count or -1. */
    private int until(int max, BooleanSupplier done) {
        for (int t = 1; t <= max; t++) {
            dev().method_6033(20);
            run("tick step 1");
            if (done.getAsBoolean()) return t;
        }
        return -1;
    }

    private String status() {
        return last("dread status");
    }

    private boolean air(int x, int y, int z) {
        return world().method_8320(new class_2338(x, y, z)).method_26215();
    }

    @Test
    void buriedThenEmergingThenActiveThenSinkingAway() {
        // 99 ticks leave the shovel one tick short of emerging, so the attack and the first status
        // check happen while it is still buried.
        run("dread spawn shovel", "tick step 99");
        ShovelEntity s = shovel();
        run("tp Dev " + s.method_23317() + " -60 " + (s.method_23321() + 2), "attack");
        // Dev's attack on a buried shovel leaves its 60 health untouched.
        assertEquals(60, s.getHealth());
        // A generic-kill source with 5 is accepted even while buried, which is why the later
        // attack brings health below 55.
        assertTrue(s.method_5643(world().getDamageSources().of(class_8111.GENERIC_KILL), 5));
        run("tick step 1");
        assertTrue(status().contains("pala: estado 1 a 3 bloques"), status());
        run("tick step 20");
        // Twenty ticks into emerging it has risen to -61.15, and twenty more bring it up to -60
        // and active.
        assertEquals(-61.15, s.method_23318(), 1e-9);
        run("tick step 20");
        assertTrue(s.isActive());
        assertEquals(-60, s.method_23318(), 1e-9);
        run("attack");
        assertTrue(s.getHealth() < 55);
        // Sinking lasts 50 ticks: after 49 it is at -62.45 in state 3, and the next tick removes
        // it, shown as a dash.
        s.startSinking();
        run("tick step 49");
        assertEquals(-62.45, s.method_23318(), 1e-9);
        assertTrue(status().contains("pala: estado 3"));
        run("tick step 1");
        assertTrue(status().contains("pala: -"));
    }

    private ShovelEntity spawned() {
        run("dread clear", "dread spawn shovel");
        return shovel();
    }

    @Test
    void itTurnsHostileNearInTheDarkWhenHurtOrAtAShovelInHand() {
        // Ten blocks away in daylight method_6510 stays false; setting the time to 14000 makes it
        // true within one tick.
        ShovelEntity s = emerged(spawned(), 10.5, 0.5);
        run("tick step 5");
        assertFalse(s.method_6510());
        run("time set 14000", "tick step 1");
        assertTrue(s.method_6510());
        run("time set 1000");
        // At three blocks it turns even by day, while at five it turns only once Dev hits it.
        s = emerged(spawned(), 3.5, 0.5);
        run("tick step 1");
        assertTrue(s.method_6510());
        s = emerged(spawned(), 5.5, 0.5);
        run("tick step 1");
        assertFalse(s.method_6510());
        run("attack");
        assertTrue(s.method_6510());
        // The sound list is cleared first, so the clang must come from Bob joining 40 blocks away
        // with an iron shovel; one server tick makes Bob both its target and its tracked player.
        s = emerged(spawned(), 40.5, 0.5);
        world().sounds.clear();
        run("join Bob", "give Bob minecraft:iron_shovel");
        game.server.tick();
        class_3222 bob = game.server.method_3760().getPlayer("Bob");
        assertSame(bob, s.method_5968());
        assertEquals(bob.method_5667(), s.getTrackedPlayerId());
        assertTrue(world().sounds.stream().anyMatch(p -> p.sound() == ModSounds.SHOVEL_CLANG));
    }

    @Test
    void huntingWithNoOpenPathItTunnelsTowardTheVictim() {
        // The three-block dirt column under Dev leaves no open path, and with mob griefing off it
        // digs nothing in 100 ticks.
        run("fill 0 -60 0 0 -58 0 minecraft:dirt", "tp Dev 0.5 -57 0.5", "give Dev minecraft:iron_shovel", "gamerule mobGriefing false");
        emerged(spawned(), 2.5, 0.5);
        run("tick step 100");
        assertTrue(status().endsWith("bloques temporales: 0"));
        run("gamerule mobGriefing true");
        // With griefing on it digs the column from y -60 up to -58, under Dev's feet, within 100
        // ticks, and all three blocks are recorded as temporary.
        int t = until(100, () -> air(0, -58, 0));
        assertTrue(t > 0 && air(0, -60, 0) && air(0, -59, 0));
        assertTrue(status().endsWith("bloques temporales: 3"));
        // Clearing the dread does not restore the blocks; they come back between 589 and 610 ticks
        // after the clear.
        run("dread clear", "tick step 589");
        assertTrue(air(0, -58, 0));
        run("tick step 21");
        assertFalse(air(0, -60, 0) || air(0, -59, 0) || air(0, -58, 0));
    }

    @Test
    void nearAVictimOnTheGroundItBuriesThemInAPitThatClosesAfterwards() {
        emerged(spawned(), 2.5, 0.5);
        // Two blocks away it reaches Dev within 80 ticks and drops them into a two-deep pit: Dev
        // lands at -62 with 4 health lost from the 20 that until had just set, and with 80 ticks
        // of IMMOBILIZED.
        assertTrue(until(80, () -> dev().method_23318() < -61) > 0);
        assertEquals("(0.50, -62.00, 0.50)", dev().method_19538().toString());
        assertEquals(16, dev().getHealth());
        assertEquals(80, dev().method_6112(ModEffects.IMMOBILIZED).method_5584());
        assertTrue(air(0, -61, 0) && air(0, -62, 0));
        // Dev stays down for the next 139 ticks and is lifted to -60 within the following 10 as
        // the pit refills; c counts ticks from the burial to that lift.
        assertEquals(-1, until(139, () -> dev().method_23318() > -61));
        int c = 139 + until(10, () -> dev().method_23318() > -61);
        assertEquals(-60, dev().method_23318());
        assertFalse(air(0, -61, 0) || air(0, -62, 0));
        // A sum of 260 means a second burial comes 260 ticks after the first; if until runs out it
        // returns -1, the sum is off, and the test fails.
        assertEquals(260, c + until(300, () -> dev().method_23318() < -61));
    }

    @Test
    void aJobShovelRetreats() {
        run("gamerule jhdDreadSpawning false");
        // A shovel without the night shift sinks (state 3) by day and stays active (state 2) at
        // night; HIRED makes it sink as well.
        assertEquals(3, job(false, "tick step 1").getState());
        run("time set 14000");
        assertEquals(2, job(false, "tick step 1").getState());
        dev().method_6092(new class_1293(ModEffects.HIRED, 1000, 0, false, false, true));
        assertEquals(3, job(false, "tick step 1").getState());
        dev().method_6016(ModEffects.HIRED);
        // Teleporting 90 blocks away and back within the same call is enough for it to lose Dev
        // and sink.
        assertEquals(3, job(false, "tp Dev 90 -60 0", "tick step 1", "tp Dev 0.5 -60 0.5").getState());
        // After 200 ticks in creative it is still active, but the next tick, run by job(null, ...)
        // before survival is restored, finds it sinking.
        assertEquals(2, job(false, "gamemode creative", "tick step 200").getState());
        assertEquals(3, job(null, "tick step 1", "gamemode survival").getState());
        // For a night-shift shovel, setting the time to 23000 makes it sink on the next tick and
        // sends the chat line ending the shift.
        ShovelEntity s = job(true, "time set 23000");
        List<String> out = run("tick step 1");
        assertEquals(3, s.getState());
        assertTrue(out.contains("Dev [chat] Amanece. El turno nocturno ha terminado."), out::toString);
    }

    /**
     * Null reuses the shovel already there; true or false clears the dread, spawns one for Dev
     * with that night-shift flag and brings it to active where it rose, and then the given
     * commands run.
     */
    private ShovelEntity job(Boolean nightShift, String... then) {
        if (nightShift != null) {
            run("dread clear");
            DreadDirector.spawnShovel(world(), dev(), nightShift, false);
            emerged(shovel(), shovel().method_23317(), shovel().method_23321());
        }
        run(then);
        return shovel();
    }

    @Test
    void theDirectorSendsAShovelToAPlayerInTheDarkUnderground() {
        // A stone roof over the whole 61 by 61 area keeps Dev in the dark; no shovel comes in the
        // first 1100 ticks, but within 40000 more one arrives, buried and tracking Dev.
        run("fill -30 -58 -30 30 -58 30 minecraft:stone", "tick step 1100");
        assertNull(shovel());
        int t = until(40000, () -> shovel() != null);
        assertTrue(t > 0);
        assertTrue(shovel().isBuried());
        assertEquals(dev().method_5667(), shovel().getTrackedPlayerId());
    }

    @Test
    void onTheNightShiftOneShovelComesEachNight() {
        // Completing quest stage 2 at time 13000 starts the night shift within 20 ticks, with a
        // shovel saved as NightShift and not Manual.
        run("dread quest Dev complete 2", "time set 13000");
        assertTrue(run("tick step 20").contains("Dev [chat] Empieza tu turno nocturno extra. Algo cava bajo tus pies."));
        class_2487 nbt = shovel().writeNbt(new class_2487());
        assertTrue(nbt.method_10577("NightShift") && !nbt.method_10577("Manual"));
        // A cleared shovel is not replaced the same night; the next night, at 37000, sends another
        // within 20 ticks.
        run("dread clear", "tick step 100");
        assertNull(shovel());
        run("time set 37000", "tick step 20");
        assertNotNull(shovel());
    }

    private List<String> defeat(String... weapons) {
        // Waits 160 ticks, past the 140 a shovel needs to emerge, while keeping Dev alive. Then it
        // stands Dev beside the night's shovel, swaps in and swings each weapon, and keeps
        // attacking with the last one, up to 200 more times, until it dies; all output is
        // returned.
        until(160, () -> false);
        ShovelEntity s = DreadDirector.findShovelFor(world(), dev());
        run("tp Dev " + s.method_23317() + " -60 " + (s.method_23321() + 1));
        List<String> out = new java.util.ArrayList<>();
        for (String w : weapons) out.addAll(run("clear", "give Dev minecraft:" + w, "attack"));
        for (int i = 0; i < 200 && s.method_5805(); i++) out.addAll(run("attack"));
        return out;
    }

    @Test
    void onlyAHumbleNightShiftDefeatEarnsTheQuest() {
        run("dread quest Dev complete 2", "time set 13000");
        List<String> out = defeat("iron_sword", "iron_sword", "stone_sword");
        // Two iron-sword hits give a single not-humble warning and the kill earns no advancement;
        // the next night a stone sword alone earns it.
        assertEquals(1, out.stream().filter(l -> l.contains("no es humilde")).count());
        assertTrue(out.contains("Dev [chat] Esa victoria no cuenta: solo herramientas humildes y golpes directos."));
        assertFalse(out.stream().anyMatch(l -> l.contains("advancement")));
        run("time set 37000");
        assertTrue(defeat("stone_sword").contains("Dev has made the advancement [Turno Nocturno Extra]"));
    }

    @Test
    void aSavedShovelKeepsItsState() {
        run("time set 14000", "gamerule jhdDreadSpawning false");
        ShovelEntity a = DreadDirector.spawnShovel(world(), dev(), true, false);
        // 130 ticks put it 30 ticks into emerging; the NBT copy keeps state 1, the 30 state ticks
        // and the flag read at field_5960, and 10 more ticks finish emerging at y -60.
        run("tick step 130");
        ShovelEntity b = ModEntities.SHOVEL.method_5883(world());
        b.readNbt(a.writeNbt(new class_2487()));
        a.method_31472();
        world().method_8649(b);
        assertEquals(1, b.getState());
        assertEquals(30, b.getStateTicks());
        assertTrue(b.field_5960);
        run("tick step 10");
        assertTrue(b.isActive());
        assertEquals(-60, b.method_23318());
        // The copy also kept the night-shift flag, since dawn still ends the shift for it.
        run("time set 23000");
        assertTrue(run("tick step 1").contains("Dev [chat] Amanece. El turno nocturno ha terminado."));
    }
}
