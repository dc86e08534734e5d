package com.norrodex.jobhuntingdread;

import java.util.List;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the game with the mod the way the launcher does, one fresh server per test. */
public abstract class GameTest {
    protected Launcher game;

    @BeforeEach
    void startGame() {
        game = Launcher.start();
        game.server.out = null;
    }

    @AfterEach
    void stopGame() {
        game.stop();
    }

    /** Runs console lines and returns what was printed meanwhile. */
    protected List<String> run(String... lines) {
        int from = game.server.output.size();
        for (String line : lines) game.run(line);
        return List.copyOf(game.server.output.subList(from, game.server.output.size()));
    }

    protected String last(String... lines) {
        List<String> out = run(lines);
        return out.isEmpty() ? "" : out.get(out.size() - 1);
    }

    protected class_3222 dev() {
        return game.dev();
    }

    protected class_3218 world() {
        return game.server.getOverworld();
    }
}
