// Stand-in for ServerWorld: the server's world; particles and entity statuses are queued for the client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    public final List<ParticleSend> particleSends = new ArrayList<>();
    public final List<int[]> statusSends = new ArrayList<>();

    public record ParticleSend(class_3222 onlyTo, class_2394 effect, double x, double y, double z, int count,
                               double dx, double dy, double dz, double speed, boolean force) {}

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(false, key);
        this.server = server;
    }

    @Override public class_1928 method_8450() { return server.getGameRules(); }
    @Override public class_1267 method_8407() { return server.getDifficulty(); }

    public void tick() {
        time++;
        if (method_8450().method_8355(class_1928.DO_DAYLIGHT_CYCLE)) timeOfDay++;
        tickEntities();
    }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p) out.add(p);
        return out;
    }

    public <T extends class_1297> List<T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) {
            T t = filter.downcast(e);
            if (t != null && predicate.test(t)) out.add(t);
        }
        return out;
    }

    public Iterable<class_1297> method_27909() { return new ArrayList<>(entities); }

    public int method_14199(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particleSends.add(new ParticleSend(null, effect, x, y, z, count, dx, dy, dz, speed, false));
        // Counts every player, near or not; ServerWorld counts only the players within range that
        // it sent the particles to.
        return method_18456().size();
    }

    public boolean method_14166(class_3222 player, class_2394 effect, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        if (player.method_19538().method_1025(new class_243(x, y, z)) > (force ? 512 * 512 : 32 * 32)) return false;
        particleSends.add(new ParticleSend(player, effect, x, y, z, count, dx, dy, dz, speed, force));
        return true;
    }

    @Override
    public void method_8421(class_1297 entity, byte status) {
        statusSends.add(new int[] {entity.method_5628(), status});
    }
}
