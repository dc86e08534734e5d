// Stand-in for WanderAroundFarGoal: now and then walks to a random nearby point.
package net.minecraft;

import java.util.EnumSet;

public class class_1394 extends class_1352 {
    private final class_1308 mob;
    private final double speed;

    public class_1394(class_1308 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_4134.MOVE));
    }

    @Override
    public boolean method_6264() {
        return mob.method_5942().method_6357() && mob.method_59922().method_43048(120) == 0;
    }

    @Override
    public boolean method_6266() { return !mob.method_5942().method_6357(); }

    @Override
    public void method_6269() {
        class_5819 r = mob.method_59922();
        // A random point within 10 blocks at the same height; Minecraft searches for walkable
        // ground.
        mob.method_5942().method_6337(mob.method_23317() + r.method_43048(21) - 10, mob.method_23318(),
                mob.method_23321() + r.method_43048(21) - 10, speed);
    }
}
