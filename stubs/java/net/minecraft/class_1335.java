// Stand-in for MoveControl: drives a mob straight at a point at its speed.
package net.minecraft;

public class class_1335 {
    private final class_1308 mob;
    private double tx, ty, tz, speed;
    private boolean moving;

    public class_1335(class_1308 mob) {
        this.mob = mob;
    }

    public void method_6239(double x, double y, double z, double speed) {
        tx = x;
        ty = y;
        tz = z;
        this.speed = speed;
        moving = true;
    }

    public void tick() {
        if (!moving) {
            mob.method_18799(new class_243(0, mob.method_18798().field_1351, 0));
            return;
        }
        moving = false;
        double dx = tx - mob.method_23317(), dz = tz - mob.method_23321();
        double dist = Math.hypot(dx, dz);
        double step = Math.min(dist, speed * mob.getMovementSpeed());
        if (dist < 1.0E-3) {
            mob.method_18799(class_243.field_1353);
            return;
        }
        float yaw = (float) (class_3532.method_15349(dz, dx) * 180.0 / Math.PI) - 90.0f;
        mob.method_36456(yaw);
        mob.field_6283 = yaw;
        double dy = mob.field_5960 || mob.hasNoGravity() ? Math.max(-step, Math.min(step, ty - mob.method_23318())) : 0;
        // Velocity aims straight at the point with an instant turn; Minecraft turns at most 90° a
        // tick and can jump.
        mob.method_18799(new class_243(dx / dist * step, dy, dz / dist * step));
    }
}
