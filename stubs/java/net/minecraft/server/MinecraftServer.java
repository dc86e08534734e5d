// Stand-in for MinecraftServer: one flat overworld, its players, game rules, ticks and commands.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_1928 gameRules;
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_2989 advancementLoader = new class_2989();
    private final class_9383.class_9385 reloadableRegistries = new class_9383.class_9385();
    private final class_5455 registryManager = new class_5455();
    private class_1267 difficulty = class_1267.NORMAL;
    private int ticks;
    public final List<String> output = new ArrayList<>();
    protected final List<Runnable> tasks = new ArrayList<>();
    public PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
    public BiConsumer<String, class_3222> console;

    public MinecraftServer(class_1928 gameRules) {
        this.gameRules = gameRules;
        // Only the overworld is created; the game's server also makes the nether and the end.
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
    }

    public void print(String line) {
        output.add(line);
        if (out != null) out.println(line);
    }

    public CommandDispatcher<class_2168> getCommandManager() { return dispatcher; }
    public class_1928 getGameRules() { return gameRules; }
    public class_1267 getDifficulty() { return difficulty; }
    public void setDifficulty(class_1267 difficulty) { this.difficulty = difficulty; }
    public Iterable<class_3218> method_3738() { return worlds.values(); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3218 getOverworld() { return worlds.get(class_1937.field_25179); }
    public class_3324 method_3760() { return playerManager; }
    public int method_3780() { return ticks; }
    public class_2989 method_3851() { return advancementLoader; }
    public class_9383.class_9385 method_58576() { return reloadableRegistries; }
    public class_5455.class_6890 method_30611() { return registryManager.immutable(); }

    public class_3222 createPlayer(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return new class_3222(this, getOverworld(), new GameProfile(id, name));
    }

    /**
     * Fires END_SERVER_TICK but never START_SERVER_TICK, which Fabric fires at the start of each
     * server tick in the game.
     */
    public void tick() {
        while (!tasks.isEmpty()) tasks.remove(0).run();
        ticks++;
        for (class_3218 world : worlds.values()) world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
