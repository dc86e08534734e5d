// Stand-in for Entity: position, rotation, motion and the basics every entity shares.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    private boolean noGravity;
    protected boolean onGround;
    public float fallDistance;
    private boolean removed;
    public float headYaw;
    public boolean field_5960;
    public final class_5819 field_5974 = class_5819.create();
    public boolean field_5976;
    public class_2945 field_6011;
    public int field_6012;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected void method_5693(class_2945.class_9222 builder) {}

    public class_1299<?> getType() { return type; }
    public class_1937 method_37908() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public int method_5628() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID method_5667() { return uuid; }
    public void setUuid(UUID uuid) { this.uuid = uuid; }

    /**
     * Only counts age, while Minecraft's Entity tick also runs its base tick, with fire, water,
     * portal and fall handling.
     */
    public void tick() {
        field_6012++;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public int method_31478() { return class_3532.method_15357(y); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public float method_17681() { return type.width; }
    public float method_17682() { return type.height; }
    public float getEyeHeight() { return type.eyeHeight; }
    public class_243 method_33571() { return new class_243(x, y + getEyeHeight(), z); }
    /**
     * Ignores tickDelta and gives the eye position, while Minecraft's interpolates from the
     * previous tick's position.
     */
    public class_243 method_5836(float tickDelta) { return method_33571(); }

    public class_238 method_5829() {
        double w = method_17681() / 2.0;
        return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
    }

    public class_238 method_5830() { return method_5829(); }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5859(double x, double y, double z) { method_5814(x, y, z); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public void method_5636(float bodyYaw) {}
    public void method_5847(float headYaw) { this.headYaw = headYaw; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public boolean hasNoGravity() { return noGravity; }
    public boolean method_24828() { return onGround; }
    public class_5819 method_59922() { return field_5974; }

    /**
     * Same formula as Minecraft's, but tickDelta is ignored, while the real one interpolates pitch
     * and yaw.
     */
    public class_243 method_5828(float tickDelta) {
        float p = pitch * (float) (Math.PI / 180.0);
        float w = -yaw * (float) (Math.PI / 180.0);
        float cp = class_3532.method_15362(p);
        return new class_243(class_3532.method_15374(w) * cp, -class_3532.method_15374(p), class_3532.method_15362(w) * cp);
    }

    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }
    public double method_5858(class_1297 other) { return method_5707(other.method_19538()); }
    public double method_5707(class_243 pos) { return method_19538().method_1025(pos); }

    public boolean method_5805() { return !removed; }
    public boolean isRemoved() { return removed; }

    public void method_31472() {
        removed = true;
        if (world != null) world.removeEntity(this);
    }

    public boolean method_7325() { return false; }
    public boolean method_5810() { return true; }
    /**
     * Only removal counts here, while Minecraft's also honours the invulnerable flag and fire
     * immunity.
     */
    public boolean method_5679(class_1282 source) { return removed; }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) { return false; }
    public void method_5711(byte status) {}
    protected void method_5712(class_2338 pos, class_2680 state) {}

    /**
     * Plays for any entity that has a world, in one fixed category. Minecraft's skips silent
     * entities and uses the entity's own sound category.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (world != null) world.method_43128(null, x, y, z, sound, class_3419.field_15251, volume, pitch);
    }

    public class_8109 method_48923() { return world.getDamageSources(); }

    public class_2561 method_5476() { return class_2561.method_43471(type.getTranslationKey()); }

    public void method_5652(class_2487 nbt) {}
    public void method_5749(class_2487 nbt) {}

    /**
     * Writes X, Y and Z doubles plus UUID, while Minecraft's writes a Pos list along with motion,
     * rotation and more.
     */
    public class_2487 writeNbt(class_2487 nbt) {
        nbt.method_10549("X", x);
        nbt.method_10549("Y", y);
        nbt.method_10549("Z", z);
        nbt.method_25927("UUID", uuid);
        method_5652(nbt);
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        method_5814(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"));
        if (nbt.method_25928("UUID")) uuid = nbt.method_25926("UUID");
        method_5749(nbt);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5476().getString() + "'/" + id + ", " + method_19538() + "]";
    }
}
