/*
 * Checks the operator-only dread command on the server: where applications and shovels spawn,
 * phase switching, the status line, clear, argument errors and the permission gate. Results come
 * from the chat lines returned by run and last, and from the entities that applications and
 * shovels find within 200 blocks of Dev.
 */
package com.norrodex.jobhuntingdread;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.norrodex.jobhuntingdread.entity.JobApplicationEntity;
import com.norrodex.jobhuntingdread.entity.ShovelEntity;
import java.util.List;
import net.minecraft.class_2168;
import org.junit.jupiter.api.Test;

class DreadCommandTest extends GameTest {
    private List<JobApplicationEntity> applications() {
        // Searches Dev's bounding box grown by 200 blocks on every side.
        return world().method_18467(JobApplicationEntity.class, dev().method_5829().method_1014(200));
    }

    private List<ShovelEntity> shovels() {
        return world().method_18467(ShovelEntity.class, dev().method_5829().method_1014(200));
    }

    @Test
    void spawnApplicationStalksItsTargetFromAfar() {
        assertEquals("Dev [chat] Presencias invocadas: 1", last("dread spawn application"));
        JobApplicationEntity app = applications().get(0);
        assertEquals(dev().method_5667(), app.getTrackedPlayerId());
        // Horizontal distance from Dev's start column at 0.5, 0.5. The application must land 24–39
        // blocks away at y -60 and track Dev's UUID.
        double d = Math.hypot(app.method_23317() - 0.5, app.method_23321() - 0.5);
        assertTrue(d >= 24 && d <= 39, "distance " + d);
        assertEquals(-60, app.method_23318());
    }

    @Test
    void aTargetWithNoSpotIsReportedWhileOthersSpawn() {
        // The fill encases Dev's surroundings in stone from -63 to -47 while Bob stands far away.
        // Dev's target is reported as having no spot, yet the last line still counts one spawn, so
        // one failed target does not stop the others.
        run("join Bob", "tp Bob 500 -60 500", "fill -40 -63 -40 40 -47 40 minecraft:stone");
        List<String> out = run("dread spawn application @a");
        assertTrue(out.contains("Dev [chat] No hay sitio para una presencia cerca de Dev"), out::toString);
        assertEquals("Dev [chat] Presencias invocadas: 1", out.get(out.size() - 1));
    }

    @Test
    void spawnShovelBuriesItUnderDirtNearby() {
        assertEquals("Dev [chat] Presencias invocadas: 1", last("dread spawn shovel Dev"));
        ShovelEntity shovel = shovels().get(0);
        assertTrue(shovel.isBuried());
        double d = Math.hypot(shovel.method_23317() - 0.5, shovel.method_23321() - 0.5);
        // The shovel lands 8–19 blocks away, buried, at exactly y -62.3.
        assertTrue(d >= 8 && d <= 19, "distance " + d);
        assertEquals(-62.3, shovel.method_23318(), 1e-9);
    }

    @Test
    void phaseChangesApplicationsNearbyAndHuntTargetsTheVictim() {
        run("dread spawn application");
        assertEquals("Dev [chat] Fase cambiada en 1 solicitudes", last("dread phase hunt"));
        JobApplicationEntity app = applications().get(0);
        // Hunt is phase 2 and also makes Dev the application's method_5968 target; whisper is
        // phase 1.
        assertEquals(2, app.getPhase());
        assertSame(dev(), app.method_5968());
        run("dread phase whisper");
        assertEquals(1, app.getPhase());
    }

    @Test
    void statusReportsTheApplicationAndShovel() {
        run("dread spawn application", "dread spawn shovel");
        String line = last("dread status Dev");
        // All three quest marks show ✘, the interview is 0s, the application is in phase 0, the
        // shovel is in state 0 and there are 0 temporary blocks; both distances match any integer.
        assertTrue(line.matches(".*misiones ✘/✘/✘ \\| entrevista 0s \\| solicitud: fase 0 a \\d+ bloques \\| pala: estado 0 a \\d+ bloques \\| bloques temporales: 0"), line);
    }

    @Test
    void clearRemovesEveryPresence() {
        run("dread spawn application", "dread spawn shovel");
        // The count covers both presences, and one tick later neither is found.
        assertEquals("Dev [chat] Presencias eliminadas: 2", last("dread clear"));
        run("tick step 1");
        assertTrue(applications().isEmpty() && shovels().isEmpty());
    }

    @Test
    void harmlessMistakesAreReported() {
        // A quest index above 3 and an unknown player both come back as chat lines instead of
        // thrown exceptions.
        assertEquals("Dev [chat] Integer must not be more than 3, found 4", last("dread quest Dev complete 4"));
        assertEquals("Dev [chat] No player was found: Bob", last("dread status Bob"));
    }

    @Test
    void onlyOperatorsMayUseDread() {
        run("join Bob");
        // A non-operator source gets the dispatcher's "Unknown command", so dread is not visible
        // to Bob at all.
        class_2168 bob = class_2168.of(game.server.method_3760().getPlayer("Bob"));
        CommandSyntaxException e = assertThrows(CommandSyntaxException.class,
                () -> game.server.getCommandManager().execute("dread status", bob));
        assertTrue(e.getMessage().startsWith("Unknown command"));
    }
}
