// Stand-in for World: a flat world's blocks, light, time and entities, by the host's plain rules.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.WORLD, class_2960.parse("overworld"));
    public final boolean field_9236;
    private final class_5321<class_1937> key;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    protected final class_5819 random = class_5819.create();
    private final class_8109 damageSources = new class_8109();
    protected long time, timeOfDay = 1000;
    public final List<Sound> sounds = new ArrayList<>();

    public record Sound(class_243 pos, class_3414 sound, float volume) {}

    protected class_1937(boolean isClient, class_5321<class_1937> key) {
        this.field_9236 = isClient;
        this.key = key;
    }

    public class_5321<class_1937> method_27983() { return key; }
    public boolean method_8608() { return field_9236; }
    public long method_8510() { return time; }
    public long method_8532() { return timeOfDay; }
    public void setTimeOfDay(long timeOfDay) { this.timeOfDay = timeOfDay; }
    public boolean method_23886() { long t = timeOfDay % 24000; return t >= 13000 && t < 23000; }
    public boolean method_8530() { return !method_23886(); }
    public int method_8615() { return 63; }
    public class_5819 method_8409() { return random; }
    public class_8109 getDamageSources() { return damageSources; }
    public abstract class_1928 method_8450();
    public abstract class_1267 method_8407();
    public class_1266 method_8404(class_2338 pos) { return new class_1266(method_8407()); }

    public boolean method_31606(class_2338 pos) { return pos.method_10264() < -64 || pos.method_10264() >= 320; }
    public boolean method_8477(class_2338 pos) { return !method_31606(pos); }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        int y = pos.method_10264();
        if (y == -64) return class_2246.BEDROCK.method_9564();
        if (y == -63 || y == -62) return class_2246.DIRT.method_9564();
        if (y == -61) return class_2246.field_10219.method_9564();
        return class_2246.field_10124.method_9564();
    }

    /**
     * Flags are ignored and no neighbor or client updates happen; it returns true even when the
     * state is unchanged, where the game returns false.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (method_31606(pos)) return false;
        blocks.put(pos.method_10062(), state);
        return true;
    }

    public boolean method_8311(class_2338 pos) {
        for (int y = pos.method_10264() + 1; y < 320; y++)
            if (!method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) return false;
        return true;
    }

    /**
     * Light comes only from the sky here: 15 by day, 4 by night, 0 under any block, with no block
     * light counted as in the game.
     */
    public int method_22339(class_2338 pos) {
        return method_8311(pos) ? (method_23886() ? 4 : 15) : 0;
    }

    private boolean solidAt(double x, double y, double z) {
        return !method_8320(class_2338.method_49637(x, y, z)).method_26215();
    }

    public boolean isLineClear(class_243 from, class_243 to) {
        class_243 d = to.method_1020(from);
        int steps = Math.max(1, (int) Math.ceil(d.method_1033() * 10));
        for (int i = 0; i <= steps; i++)
            if (!method_8320(class_2338.method_49638(from.method_1019(d.method_1021(i / (double) steps)))).method_26215()) return false;
        return true;
    }

    @Override
    public class_3965 method_17742(class_3959 context) {
        return new class_3965(!isLineClear(context.start(), context.end()));
    }

    public boolean isWalkClear(class_1297 mob, class_243 from, class_243 to) {
        class_243 d = to.method_1020(from);
        int steps = Math.max(1, (int) Math.ceil(d.method_1033() * 4));
        for (int i = 1; i <= steps; i++) {
            class_243 p = from.method_1019(d.method_1021(i / (double) steps));
            if (solidAt(p.field_1352, p.field_1351 + 0.5, p.field_1350) || solidAt(p.field_1352, p.field_1351 + 1.5, p.field_1350)) return false;
        }
        return true;
    }

    public void moveEntity(class_1309 entity, class_243 v) {
        double x = entity.method_23317(), y = entity.method_23318(), z = entity.method_23321();
        double nx = x + v.field_1352, nz = z + v.field_1350;
        boolean blocked = (v.field_1352 != 0 || v.field_1350 != 0)
                && (solidAt(nx, y + 0.01, nz) || solidAt(nx, y + 1.01, nz));
        entity.field_5976 = blocked;
        if (blocked) {
            nx = x;
            nz = z;
        }
        double ny = y + v.field_1351;
        if (solidAt(nx, ny + 0.01, nz) && !solidAt(nx, y + 0.01, nz)) ny = Math.floor(ny) + 1;
        double floor = Math.floor(ny);
        while (floor > -64 && !solidAt(nx, floor - 1, nz)) floor--;
        entity.onGround = ny - floor < 0.5;
        ny = entity.onGround ? Math.max(floor, Math.min(ny, y)) : ny - 0.5;
        if (solidAt(nx, ny + 0.01, nz)) ny = y;
        float fall = entity.fallDistance + (float) Math.max(0, y - ny);
        entity.fallDistance = entity.onGround ? 0 : fall;
        if (entity.onGround && fall > 0) entity.method_5747(fall, 1.0f, damageSources.of(class_8111.FALL));
        entity.method_5814(nx, ny, nz);
    }

    /**
     * Records only position, sound and volume; except, category and pitch are dropped and nothing
     * reaches players.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(new class_243(x, y, z), sound, volume));
    }

    /**
     * Does nothing here; the game's server world sends the event to nearby players.
     */
    public void method_20290(int event, class_2338 pos, int data) {
    }

    public void method_8421(class_1297 entity, byte status) {}

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {}

    /**
     * Adds and returns true with no check for an entity already present, which the game's server
     * world refuses.
     */
    public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        entities.add(entity);
        return true;
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    public List<class_1297> getEntityList() { return entities; }

    public class_1297 getEntityById(int id) {
        for (class_1297 e : entities) if (e.method_5628() == id) return e;
        return null;
    }

    public void tickEntities() {
        for (class_1297 e : new ArrayList<>(entities)) if (!e.isRemoved()) e.tick();
    }

    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) {
            T t = filter.downcast(e);
            if (t != null && e.method_5829().intersects(box) && predicate.test(t)) out.add(t);
        }
        return out;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities)
            if (type.isInstance(e) && !e.method_7325() && e.method_5829().intersects(box)) out.add(type.cast(e));
        return out;
    }

    public List<? extends class_1657> method_18456() {
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p) out.add(p);
        return out;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public class_1657 method_8604(double x, double y, double z, double maxDistance, Predicate<class_1297> predicate) {
        class_1657 best = null;
        double bestSq = Double.MAX_VALUE;
        for (class_1657 p : method_18456()) {
            if (predicate != null && !predicate.test(p)) continue;
            double sq = p.method_5707(new class_243(x, y, z));
            if ((maxDistance < 0 || sq < maxDistance * maxDistance) && sq < bestSq) {
                best = p;
                bestSq = sq;
            }
        }
        return best;
    }
}
