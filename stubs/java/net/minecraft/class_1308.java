// Stand-in for MobEntity: goals, navigation, move and look controls, target and ambient sounds.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    private static final class_2940<Byte> MOB_FLAGS = class_2945.method_12791(class_1308.class, class_2943.field_13319);
    public int field_6194;
    public final class_1355 field_6201 = new class_1355();
    private final class_1408 navigation = new class_1408(this);
    private final class_1335 moveControl = new class_1335(this);
    private final class_1333 lookControl = new class_1333(this);
    private class_1309 target;
    private int ambientSoundChance;
    public boolean noAi;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (world != null && !world.field_9236) method_5959();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(MOB_FLAGS, (byte) 0);
    }

    protected void method_5959() {}

    protected void method_5958() {}

    @Override
    protected void tickNewAi() {
        if (!noAi) {
            // Only the goal selector runs here; Minecraft's mob also ticks a target selector and a
            // jump control.
            field_6201.tick();
            navigation.tick();
            method_5958();
            moveControl.tick();
            lookControl.tick();
        }
        if (method_5805() && field_5974.method_43048(1000) < ambientSoundChance++) {
            ambientSoundChance = -80;
            method_5966();
        }
    }

    public class_1408 method_5942() { return navigation; }
    public class_1335 method_5962() { return moveControl; }
    public class_1333 method_5988() { return lookControl; }
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    public boolean method_6510() { return field_6011.method_12789(MOB_FLAGS) != 0; }
    public void method_19540(boolean attacking) { field_6011.method_12778(MOB_FLAGS, (byte) (attacking ? 1 : 0)); }

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data) {
        // Returns the data untouched, whereas Minecraft also adds a random follow-range bonus and
        // may make the mob left-handed.
        return data;
    }

    public boolean method_5974(double distanceSquared) { return true; }

    public void method_5966() {
        class_3414 sound = method_5994();
        if (sound != null) method_5783(sound, 1.0f, 1.0f);
    }

    protected class_3414 method_5994() { return null; }
}
