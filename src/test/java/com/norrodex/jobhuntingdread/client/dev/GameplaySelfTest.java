/*
 * Starts the full game through the loader and captures standard error while the scripted gameplay
 * self-test runs for 5000 ticks. The test passes only if that log reports 35 checks with no
 * failures and the game has stopped.
 */
package com.norrodex.jobhuntingdread.client.dev;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import net.fabricmc.loader.Launcher;
import org.junit.jupiter.api.Test;

/** Plays the client self-test's gameplay script; it runs alone in a JVM started with -Djhd.clienttest=gameplay (pom.xml). */
class GameplaySelfTest {
    @Test
    void everyCheckPassesAndTheGameEnds() {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        Launcher game;
        try {
            game = Launcher.start();
            game.server.out = null;
            game.run("tick step 5000");
        } finally {
            System.setErr(err);
        }
        String text = log.toString(StandardCharsets.UTF_8);
        assertTrue(text.contains("[JHD-TEST] RESULTADO: 35 OK, 0 FALLOS"), text);
        assertTrue(game.stopped);
    }
}
