/*
 * Exercises the three-quest chain: completion by command, the rewards and advancements it grants,
 * the interview timer, night-shift defeat rules, vision sync to the client and the VisionPayload
 * codec. Progress is read back through isDone, the status line and the per-player
 * DreadDirector.state object. The tests also set that object's interviewTicks directly to skip
 * long waits.
 */
package com.norrodex.jobhuntingdread;

import static com.norrodex.jobhuntingdread.quest.QuestManager.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norrodex.jobhuntingdread.client.ClientDreadState;
import com.norrodex.jobhuntingdread.entity.JobApplicationEntity;
import com.norrodex.jobhuntingdread.item.EmployeeShovelItem;
import com.norrodex.jobhuntingdread.network.VisionPayload;
import com.norrodex.jobhuntingdread.registry.ModItems;
import com.norrodex.jobhuntingdread.world.DreadDirector;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class QuestTest extends GameTest {
    private static final String REJECTED = "Dev has made the advancement [Sin Experiencia Previa]";
    private static final String VISION = "Dev [chat] Ahora puedes ver a las presencias con claridad.";

    private int count(class_1792 item) {
        int n = 0;
        // Sums the stack counts of item across inventory slots 0–35.
        for (int i = 0; i < 36; i++) if (dev().method_31548().method_5438(i).method_31574(item)) n += dev().method_31548().method_5438(i).method_7947();
        return n;
    }

    private JobApplicationEntity application() {
        run("dread spawn application");
        // Spawns one application and returns the first one found within 60 blocks of Dev.
        return world().method_18467(JobApplicationEntity.class, dev().method_5829().method_1014(60)).get(0);
    }

    @Test
    void questCommandGrantsRewardsAndResets() {
        List<String> out = run("dread quest Dev complete 2");
        // Completing quest 2 also yields quest 1's advancement, leaves three signatures and shows
        // ✔/✔/✘ in the status.
        assertTrue(out.containsAll(List.of(REJECTED, "Dev has made the advancement [Entrevista Bajo Presión]")), out::toString);
        assertEquals(3, count(ModItems.CONTRACT_SIGNATURE));
        assertTrue(last("dread status").contains("misiones ✔/✔/✘"));
        assertEquals("Dev has made the advancement [Turno Nocturno Extra]", run("dread quest Dev complete 3").get(0));
        class_1799 shovel = dev().method_31548().method_5438(1);
        assertTrue(shovel.method_31574(ModItems.EMPLOYEE_OF_THE_MONTH_SHOVEL));
        // Quest 3 puts the reward shovel in slot 1 with the same enchantments createRewardStack
        // produces.
        assertEquals(EmployeeShovelItem.createRewardStack(game.server.method_30611()).getEnchantments(), shovel.getEnchantments());
        DreadDirector.state(dev()).interviewTicks = 300;
        // Reset clears interviewTicks as well as the quest marks.
        assertTrue(last("dread quest Dev reset", "dread status").contains("misiones ✘/✘/✘ | entrevista 0s"));

        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped to capture the message for an unknown advancement id, and the
        // finally block restores it even if award throws.
        System.setErr(new PrintStream(log, true));
        try {
            award(dev(), JobHuntingDreadMod.id("quests/missing"));
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Falta el logro jobhuntingdread:quests/missing"), log::toString);
    }

    @Test
    void rootOnFirstTickAndRejectionCompletesQuestOne() {
        run("tick step 1");
        assertTrue(isDone(dev(), ROOT) && !isDone(dev(), NO_PRIOR_EXPERIENCE));
        // An application's method_6121 on Dev completes quest one and prints its advancement line.
        application().method_6121(dev());
        assertTrue(game.server.output.contains(REJECTED));
        assertTrue(isDone(dev(), NO_PRIOR_EXPERIENCE));
    }

    @Test
    void visionIsSyncedOnChangeAndOnJoin() {
        run("tick step 20");
        assertFalse(ClientDreadState.visionUnlocked());
        ClientDreadState.setVisionUnlocked(true);
        run("tick step 40");
        assertTrue(ClientDreadState.visionUnlocked(), "unchanged state is sent again");
        ClientDreadState.setVisionUnlocked(false);
        // Completing quest 1 prints the vision line within 20 ticks and sets the client flag.
        // Leaving clears the flag, and rejoining sets it again without repeating the chat line.
        assertTrue(run("dread quest Dev complete 1", "tick step 20").contains(VISION));
        assertTrue(ClientDreadState.visionUnlocked());
        run("leave Dev");
        assertFalse(ClientDreadState.visionUnlocked());
        assertFalse(run("join Dev", "tick step 20").contains(VISION));
        assertTrue(ClientDreadState.visionUnlocked());

        run("join Bob", "dread quest Bob complete 1", "tick step 40");
        // Bob completes quest 1, but his visionSent stays null and no chat line for him starts
        // with "Ahora".
        assertNull(DreadDirector.state(game.server.method_3760().getPlayer("Bob")).visionSent);
        assertFalse(game.server.output.stream().anyMatch(l -> l.startsWith("Bob [chat] Ahora")));
    }

    @Test
    void interviewCountsInTheDarkPausesInLightAndFailsOnAHit() {
        run("dread quest Dev complete 1");
        JobApplicationEntity app = application();
        // The interview stays at 0:00 in light. At time 14000 it reads 0:01 after 20 ticks, and a
        // hit resets interviewTicks to 0.
        assertTrue(run("tick step 20").contains("Dev [action bar] Entrevista en pausa (hay luz): 0:00 / 3:00"));
        assertTrue(run("time set 14000", "tick step 20").contains("Dev [action bar] Entrevista en curso: 0:01 / 3:00"));
        app.method_6121(dev());
        assertTrue(game.server.output.contains("Dev [action bar] La entrevista ha fracasado. Vuelve a empezar."));
        assertEquals(0, DreadDirector.state(dev()).interviewTicks);
        DreadDirector.state(dev()).interviewTicks = 3580;
        // Starting from 3580 ticks, 20 more reach 3600, which at 20 ticks a second is the 3:00
        // goal, so the interview passes.
        assertTrue(run("tick step 20").contains("Dev [chat] ¡Has superado la entrevista bajo presión!"));
        assertTrue(isDone(dev(), INTERVIEW_UNDER_PRESSURE));
        assertEquals(3, count(ModItems.CONTRACT_SIGNATURE));
    }

    private List<String> defeat(boolean clean) {
        int from = game.server.output.size();
        // Calls onShovelDefeated directly and returns only the lines printed during that call.
        onShovelDefeated(dev(), clean);
        return List.copyOf(game.server.output.subList(from, game.server.output.size()));
    }

    @Test
    void nightShiftNeedsACleanKillAtNight() {
        // Before quest 2, a defeat prints nothing. A clean daytime defeat is refused, and at night
        // an unclean one is refused. A clean night defeat completes quest 3 and gives exactly one
        // reward shovel.
        assertEquals(List.of(), defeat(true));
        run("dread quest Dev complete 2");
        assertEquals(List.of("Dev [chat] Buen trabajo, pero el turno nocturno solo cuenta de noche."), defeat(true));
        run("time set 14000");
        assertEquals(List.of("Dev [chat] Esa victoria no cuenta: solo herramientas humildes y golpes directos."), defeat(false));
        assertEquals(List.of("Dev has made the advancement [Turno Nocturno Extra]"), defeat(true));
        assertEquals(1, count(ModItems.EMPLOYEE_OF_THE_MONTH_SHOVEL));
    }

    @Test
    void payloadRoundTripAndQuestGates() {
        for (boolean b : new boolean[] {true, false}) {
            // Each boolean is encoded and then decoded through the same buffer and must come back
            // equal.
            class_9129 buf = new class_9129();
            VisionPayload.CODEC.encode(buf, new VisionPayload(b));
            assertEquals(new VisionPayload(b), VisionPayload.CODEC.decode(buf));
        }
        class_3222 p = dev();
        // The interview is active only after quest 1 and before quest 2; the night shift only
        // after quest 2 and before quest 3.
        assertFalse(interviewActive(p) || nightShiftActive(p));
        run("dread quest Dev complete 1");
        assertTrue(interviewActive(p) && !nightShiftActive(p));
        run("dread quest Dev complete 2");
        assertTrue(!interviewActive(p) && nightShiftActive(p));
        run("dread quest Dev complete 3");
        assertFalse(interviewActive(p) || nightShiftActive(p));
        // Night runs from 13000 through 22999. 37000 also counts, being 13000 one 24000-tick day
        // later.
        for (long t : new long[] {12999, 13000, 22999, 23000, 37000}) {
            run("time set " + t);
            assertEquals(t != 12999 && t != 23000, isNightShiftTime(world()), "time " + t);
        }
    }
}
