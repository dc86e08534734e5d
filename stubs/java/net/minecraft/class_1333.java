// Stand-in for LookControl: turns a mob's head toward an entity.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;
    private class_1297 target;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    public void method_6226(class_1297 entity, float maxYaw, float maxPitch) {
        target = entity;
    }

    public void tick() {
        if (target == null) return;
        class_243 d = target.method_33571().method_1020(mob.method_33571());
        // Snaps to the target at once, ignoring the turn limits Minecraft applies each tick.
        mob.method_5847((float) (class_3532.method_15349(d.field_1350, d.field_1352) * 180.0 / Math.PI) - 90.0f);
        mob.method_36457((float) -(class_3532.method_15349(d.field_1351, Math.hypot(d.field_1352, d.field_1350)) * 180.0 / Math.PI));
        target = null;
    }
}
