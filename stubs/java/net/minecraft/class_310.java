// Stand-in for MinecraftClient: Dev's client, from the title screen; keeps its world in step with the server's, leads its player's look and renders frames as text.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final File field_1697 = new File(".");
    public final class_329 field_1705 = new class_329();
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_636 field_1761 = new class_636(this);
    private final class_7196 worldLoader = new class_7196();
    private MinecraftServer server;
    private class_3222 serverPlayer;
    public boolean stopRequested;
    private final Map<Integer, class_1297> copies = new LinkedHashMap<>();
    private final Map<class_2396<?>, class_707<?>> particleFactories = new HashMap<>();
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final List<Live> particles = new ArrayList<>();
    private final Map<String, String> soundFiles = new HashMap<>();
    private final Map<String, Integer> heard = new TreeMap<>();
    private final Random random = new Random();
    private int ticksSinceFrame;

    private record Live(class_2394 effect, class_703 particle) {}

    public class_310() {
        instance = this;
        loadResources();
        field_1755 = new class_442();
    }

    public static class_310 method_1551() { return instance; }
    public class_1132 method_1576() { return server instanceof class_1132 integrated ? integrated : null; }
    public void method_1507(class_437 screen) { field_1755 = screen; }
    /**
     * Returns a new empty framebuffer on each call, while the game returns its one main
     * framebuffer.
     */
    public class_276 method_1522() { return new class_276(); }
    public void method_1592() { stopRequested = true; }
    public class_7196 method_41735() { return worldLoader; }

    /**
     * Links this client straight to a server player in the same process, with no network
     * connection as in the game; the client player takes the server player's entity id.
     */
    public void connect(MinecraftServer server, class_3222 player) {
        this.server = server;
        serverPlayer = player;
        field_1687 = new class_638(this, player.method_51469());
        field_1724 = new class_746(field_1687, player.method_7334(), new class_634(server, player));
        field_1724.setId(player.method_5628());
        field_1687.method_8649(field_1724);
        field_1687.syncTime();
        mirror();
        ServerPlayNetworking.CLIENTS.put(player.method_5667(), new ServerPlayNetworking.ClientEnd() {
            @Override
            public boolean canReceive(class_2960 id) {
                return ClientPlayNetworking.RECEIVERS.containsKey(id);
            }

            @Override
            public void receive(class_2960 id, class_9129 buf) {
                ClientPlayNetworking.RECEIVERS.get(id).receive(buf, new ClientPlayNetworking.Context(class_310.this, field_1724));
            }
        });
    }

    private void loadResources() {
        ParticleFactoryRegistry.getInstance().factories.forEach((type, pending) -> {
            class_2960 id = class_7923.field_41180.getId(type);
            String path = "assets/" + id.namespace() + "/particles/" + id.path() + ".json";
            InputStream in = class_310.class.getClassLoader().getResourceAsStream(path);
            if (in == null) throw new IllegalStateException("Missing particle definition " + path);
            JsonArray textures = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class).getAsJsonArray("textures");
            if (textures == null) throw new IllegalStateException("Missing texture list for particle " + id);
            List<class_2960> sprites = new ArrayList<>();
            textures.forEach(t -> {
                class_2960 sprite = class_2960.parse(t.getAsString());
                if (missing(new class_2960(sprite.namespace(), "textures/particle/" + sprite.path() + ".png")))
                    throw new IllegalStateException("Missing texture " + sprite + " for particle " + id);
                sprites.add(sprite);
            });
            particleFactories.put(type, pending.create(new class_4002(sprites)));
        });
        class_5617.class_5618 context = new class_5617.class_5618();
        EntityRendererRegistry.FACTORIES.forEach((type, factory) -> renderers.put(type, factory.create(context)));
        loadSounds();
    }

    private void loadSounds() {
        for (String ns : class_7923.field_41172.getIds().stream().map(class_2960::namespace).distinct().toList()) {
            InputStream in = class_310.class.getClassLoader().getResourceAsStream("assets/" + ns + "/sounds.json");
            if (in != null) new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class).entrySet().forEach(e -> {
                StringBuilder missing = new StringBuilder();
                e.getValue().getAsJsonObject().getAsJsonArray("sounds").forEach(f -> {
                    class_2960 file = class_2960.parse(f.getAsString());
                    if (missing(new class_2960(file.namespace(), "sounds/" + file.path() + ".ogg"))) missing.append(' ').append(file).append(" (missing)");
                });
                soundFiles.put(ns + ":" + e.getKey(), missing.toString());
            });
        }
    }

    private String heardLine() {
        StringBuilder line = new StringBuilder("sounds");
        heard.forEach((id, n) -> line.append(' ').append(id).append(id.startsWith("minecraft:") ? "" : soundFiles.getOrDefault(id, " (missing)")).append(" x").append(n));
        heard.clear();
        return line.length() > 6 ? line.toString() : "sounds none";
    }

    private static boolean missing(class_2960 texture) {
        return class_310.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) == null;
    }

    private static String texture(class_2960 texture) {
        return texture + (missing(texture) ? " (missing)" : "");
    }

    public void tick() {
        if (field_1687 == null) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
            return;
        }
        class_3218 world = serverPlayer.method_51469();
        field_1687.syncTime();
        for (class_1297 e : world.getEntityList()) {
            // Players are never copied, so other players stay absent from this client's world,
            // unlike the game, which shows them.
            if (e instanceof class_1657 || copies.containsKey(e.method_5628())) continue;
            class_1297 copy = e.getType().method_5883(field_1687);
            if (copy == null) continue;
            copy.setId(e.method_5628());
            copy.setUuid(e.method_5667());
            sync(copy, e);
            field_1687.method_8649(copy);
            copies.put(e.method_5628(), copy);
        }
        for (int[] status : world.statusSends) {
            class_1297 target = status[0] == field_1724.method_5628() ? field_1724 : copies.get(status[0]);
            if (target != null) target.method_5711((byte) status[1]);
        }
        world.statusSends.clear();
        for (class_3218.ParticleSend send : world.particleSends)
            if (send.onlyTo() == null || send.onlyTo() == serverPlayer) spawn(send);
        world.particleSends.clear();
        // Sounds are only counted by id when the server player is within their range; the game
        // plays them through its sound system.
        for (class_1937.Sound s : world.sounds)
            if (serverPlayer.method_19538().method_1025(s.pos()) < Math.pow(s.sound().range(s.volume()), 2)) heard.merge(s.sound().id().toString(), 1, Integer::sum);
        world.sounds.clear();
        for (Iterator<Map.Entry<Integer, class_1297>> it = copies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, class_1297> entry = it.next();
            class_1297 copy = entry.getValue(), e = world.getEntityById(entry.getKey());
            if (e == null || e.isRemoved()) {
                field_1687.removeEntity(copy);
                it.remove();
                continue;
            }
            copy.method_18799(e.method_19538().method_1020(copy.method_19538()));
            copy.tick();
            sync(copy, e);
        }
        mirror();
        particles.removeIf(live -> {
            live.particle().method_3070();
            return !live.particle().isAlive();
        });
        ticksSinceFrame++;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    private void mirror() {
        // The client's look is pushed into the server player each tick unless a teleport just set
        // it; the game sends look changes as movement packets instead.
        if (!serverPlayer.field_13987.teleported) {
            serverPlayer.method_36456(field_1724.method_36454());
            serverPlayer.method_36457(field_1724.method_36455());
            serverPlayer.method_5847(field_1724.headYaw);
        }
        serverPlayer.field_13987.teleported = false;
        serverPlayer.method_31548().field_7545 = field_1724.method_31548().field_7545;
        sync(field_1724, serverPlayer);
        field_1724.setGameMode(serverPlayer.getGameMode());
    }

    private static void sync(class_1297 copy, class_1297 e) {
        copy.method_5808(e.method_23317(), e.method_23318(), e.method_23321(), e.method_36454(), e.method_36455());
        copy.method_5847(e.headYaw);
        copy.field_6012 = e.field_6012;
        copy.field_5960 = e.field_5960;
        copy.method_5875(e.hasNoGravity());
        copy.field_6011.copyFrom(e.field_6011);
        if (copy instanceof class_1309 living && e instanceof class_1309 source) {
            living.field_6283 = source.field_6283;
            living.handSwingProgress = source.handSwingProgress;
            living.method_6033(source.getHealth());
            living.getActiveStatusEffects().clear();
            source.getActiveStatusEffects().forEach((type, effect) -> living.getActiveStatusEffects().put(type, effect.copy()));
        }
    }

    private void spawn(class_3218.ParticleSend send) {
        // Particles sent to everyone are dropped beyond 32 blocks from the server player whatever
        // force says; the game's server lets forced ones reach 512 blocks.
        if (send.onlyTo() == null && serverPlayer.method_19538().method_1025(new class_243(send.x(), send.y(), send.z())) > 1024) return;
        double s = send.speed();
        if (send.count() == 0) {
            addParticle(send.effect(), send.x(), send.y(), send.z(), send.dx() * s, send.dy() * s, send.dz() * s, send.force());
            return;
        }
        for (int i = 0; i < send.count(); i++) {
            addParticle(send.effect(), send.x() + random.nextGaussian() * send.dx(), send.y() + random.nextGaussian() * send.dy(),
                    send.z() + random.nextGaussian() * send.dz(), random.nextGaussian() * s, random.nextGaussian() * s, random.nextGaussian() * s, send.force());
        }
    }

    @SuppressWarnings("unchecked")
    void addParticle(class_2394 effect, double x, double y, double z, double vx, double vy, double vz, boolean force) {
        // The particles option is not consulted here; the game may also drop particles when it is
        // set to decreased or minimal.
        if (!force && field_1724.method_33571().method_1025(new class_243(x, y, z)) > 1024 && !effect.getType().shouldAlwaysSpawn()) return;
        class_707<class_2394> factory = (class_707<class_2394>) particleFactories.get(effect.getType());
        // Game particle types without a factory here get a generic particle instead of their own
        // kind, since the game registers factories for all of them; mod types without one get
        // none.
        class_703 particle = factory != null ? factory.method_3090(effect, field_1687, x, y, z, vx, vy, vz)
                : class_7923.field_41180.getId(effect.getType()).namespace().equals("minecraft") ? new PlainParticle(field_1687, x, y, z, vx, vy, vz) : null;
        if (particle != null) particles.add(new Live(effect, particle));
    }

    private static final class PlainParticle extends class_703 {
        PlainParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
            super(world, x, y, z);
            field_3852 = vx;
            field_3869 = vy;
            field_3850 = vz;
        }

        @Override
        public class_3999 method_18122() { return class_3999.field_17828; }
    }

    @SuppressWarnings("unchecked")
    public List<String> renderFrame() {
        List<String> out = new ArrayList<>();
        class_746 p = field_1724;
        out.add(String.format(Locale.ROOT, "Dev at %.2f %.2f %.2f, health %.1f/%.1f",
                p.method_23317(), p.method_23318(), p.method_23321(), p.getHealth(), p.getMaxHealth()));
        p.getActiveStatusEffects().forEach((type, e) -> out.add("effect " + class_7923.field_41174.getId(type.comp_349()) + " "
                + (e.method_48559() ? "infinite" : e.method_5584() + " ticks")));
        class_9779 counter = new class_9779(0, ticksSinceFrame);
        ticksSinceFrame = 0;
        class_332 context = new class_332(427, 240);
        HudRenderCallback.EVENT.invoker().onHudRender(context, counter);
        for (class_332.Draw d : context.draws)
            out.add(String.format(Locale.ROOT, "hud %s at %d,%d size %dx%d, alpha %.2f", texture(d.texture()), d.x(), d.y(), d.width(), d.height(), d.alpha()));
        class_243 eye = p.method_33571();
        class_4604 frustum = new class_4604(eye, p.method_36454(), p.method_36455());
        for (class_1297 e : field_1687.method_18112()) {
            class_897<class_1297> renderer = (class_897<class_1297>) renderers.get(e.getType());
            if (renderer == null) continue;
            StringBuilder line = new StringBuilder(String.format(Locale.ROOT, "entity %s #%d at %.2f %.2f %.2f, distance %.2f: ",
                    class_7923.field_41177.getId(e.getType()), e.method_5628(), e.method_23317(), e.method_23318(), e.method_23321(), Math.sqrt(e.method_5707(eye))));
            if (!renderer.method_3933(e, frustum, eye.field_1352, eye.field_1351, eye.field_1350)) {
                out.add(line.append("culled").toString());
                continue;
            }
            Map<class_1921, class_4588> buffers = new LinkedHashMap<>();
            renderer.method_4054(e, e.method_36454(), 0, new class_4587(), layer -> buffers.computeIfAbsent(layer, l -> new class_4588()), 0xF000F0);
            if (buffers.isEmpty()) line.append("not drawn, ");
            buffers.forEach((layer, v) -> line.append(String.format(Locale.ROOT, "layer %s, texture %s, model alpha %.2f, %d cuboids, ",
                    layer.name(), texture(layer.texture()), class_5253.class_5254.method_27762(v.color) / 255.0f, v.cuboids)));
            if (!buffers.isEmpty() && renderer instanceof class_922<?, ?> living) line.append(String.format(Locale.ROOT, "scale %.2f, ", living.drawnScale));
            out.add(line.append(String.format(Locale.ROOT, "shadow %.2f", renderer.field_4672)).toString());
        }
        Map<String, Integer> counts = new TreeMap<>();
        for (Live live : particles) counts.merge(live.effect().getType().toString(), 1, Integer::sum);
        StringBuilder line = new StringBuilder("particles");
        counts.forEach((type, n) -> line.append(' ').append(type).append(" x").append(n));
        out.add(counts.isEmpty() ? "particles none" : line.toString());
        out.add(heardLine());
        return out;
    }

    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(field_1724.field_3944, this);
        ServerPlayNetworking.CLIENTS.remove(serverPlayer.method_5667());
        copies.clear();
        particles.clear();
        field_1687 = null;
        field_1724 = null;
    }
}
