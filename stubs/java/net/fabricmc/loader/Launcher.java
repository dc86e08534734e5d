// Stand-in for Fabric Loader and the game's start: loads the mod's entry points, starts the server and client, and runs console commands.
package net.fabricmc.loader;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Launcher {
    private static boolean initialized;
    public MinecraftServer server;
    public final class_310 client = new class_310();
    private class_1940 info;
    public boolean stopped;

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        Launcher game = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !game.stopped && (line = in.readLine()) != null; ) game.run(line);
        game.stop();
    }

    public static Launcher start() {
        if (!initialized) {
            initialized = true;
            List<JsonObject> mods = readMods();
            for (JsonObject mod : mods) class_2561.loadLanguage(mod.get("id").getAsString());
            for (JsonObject mod : mods) for (Object e : entrypoints(mod, "main")) ((ModInitializer) e).onInitialize();
            for (JsonObject mod : mods) for (Object e : entrypoints(mod, "client")) ((ClientModInitializer) e).onInitializeClient();
        }
        Launcher game = new Launcher();
        game.client.method_41735().creator = game::createWorld;
        game.client.tick();
        if (game.server == null)
            game.createWorld(new class_1940("world", class_1934.SURVIVAL, false, class_1267.NORMAL, true, new class_1928(), class_7712.field_40260));
        return game;
    }

    private void createWorld(class_1940 info) {
        this.info = info;
        server = new class_1132(info);
        server.console = this::run;
        CommandRegistrationCallback.EVENT.invoker().register(server.getCommandManager(), new class_7157() {}, class_2170.class_5364.INTEGRATED);
        client.method_1507(null);
        join("Dev");
    }

    /**
     * Reads every fabric.mod.json on the classpath without checking schema, versions or
     * dependencies, which Fabric Loader validates before loading mods.
     */
    private static List<JsonObject> readMods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json")))
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new Gson().fromJson(r, JsonObject.class));
                }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return mods;
    }

    /**
     * Accepts only plain class-name strings, each built with a no-argument constructor. Fabric
     * Loader also accepts object entries that name an adapter, and Class::member references.
     */
    private static List<Object> entrypoints(JsonObject mod, String kind) {
        List<Object> out = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all == null || !all.has(kind)) return out;
        for (JsonElement e : all.getAsJsonArray(kind)) {
            try {
                out.add(Class.forName(e.getAsString()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("Cannot create entry point " + e, ex);
            }
        }
        return out;
    }

    public class_3222 dev() {
        return server.method_3760().getPlayer("Dev");
    }

    public class_3222 join(String name) {
        class_3222 player = server.createPlayer(name);
        player.field_13987 = new class_3244(player);
        player.field_13987.method_14363(0.5, -60, 0.5, 0, 0);
        player.setGameMode(info.gameMode());
        server.method_3760().method_14571().add(player);
        server.getOverworld().method_8649(player);
        if (name.equals("Dev")) {
            player.permissionLevel = info.allowCommands() ? 4 : 0;
            client.connect(server, player);
        }
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
        return player;
    }

    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        server.method_3760().method_14571().remove(player);
        player.method_37908().removeEntity(player);
        if (player.method_7334().getName().equals("Dev") && client.field_1687 != null) client.disconnect();
    }

    public void tick(int n) {
        for (int i = 0; i < n && !stopped; i++) {
            server.tick();
            if (client.field_1687 == null) for (class_3218 w : server.method_3738()) { w.particleSends.clear(); w.statusSends.clear(); w.sounds.clear(); }
            client.tick();
            if (client.stopRequested) stop();
        }
    }

    public void stop() {
        if (stopped) return;
        stopped = true;
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        for (class_3222 p : new ArrayList<>(server.method_3760().method_14571())) leave(p);
    }

    public void run(String line) {
        run(line, dev());
    }

    public void run(String line, class_3222 dev) {
        line = line.strip();
        if (line.startsWith("/")) line = line.substring(1);
        if (line.isEmpty()) return;
        try {
            if (!HostCommands.run(this, dev, line.split(" +"))) {
                if (dev == null) throw new CommandSyntaxException("Dev is not online");
                server.getCommandManager().execute(line, class_2168.of(dev));
            }
        } catch (CommandSyntaxException e) {
            if (dev != null) dev.method_43496(class_2561.method_43470(e.getMessage())); else server.print(e.getMessage());
        }
    }
}
