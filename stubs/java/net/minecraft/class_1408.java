// Stand-in for EntityNavigation: walks a mob straight to an entity or a point.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_11 path;
    private class_1297 targetEntity;
    private double tx, ty, tz, speed;
    private int stuckTicks;
    private class_243 lastPos;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    /**
     * Gives a one-segment path only when the straight walk is clear, and the distance argument is
     * unused, where Minecraft runs a pathfinder around obstacles.
     */
    public class_11 method_6348(class_2338 target, int distance) {
        class_2338 start = mob.method_24515();
        return mob.method_37908().isWalkClear(mob, class_243.method_24955(start), class_243.method_24955(target)) ? new class_11(start, target) : null;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        targetEntity = entity;
        return startTo(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        targetEntity = null;
        return startTo(x, y, z, speed);
    }

    private boolean startTo(double x, double y, double z, double speed) {
        tx = x;
        ty = y;
        tz = z;
        this.speed = speed;
        path = method_6348(class_2338.method_49637(x, y, z), 1);
        stuckTicks = 0;
        if (path == null) targetEntity = null;
        return path != null;
    }

    public void method_6356() {
        if (path != null || targetEntity != null) startTo(tx, ty, tz, speed);
    }

    public class_11 method_6345() { return path; }
    public boolean method_6357() { return path == null; }
    public boolean method_31267() { return path != null && stuckTicks > 20; }

    public void method_6340() {
        path = null;
        targetEntity = null;
    }

    public void tick() {
        if (path == null) return;
        // Follows the entity's live position here; Minecraft's path to an entity stays fixed until
        // it is recomputed.
        if (targetEntity != null) {
            tx = targetEntity.method_23317();
            ty = targetEntity.method_23318();
            tz = targetEntity.method_23321();
        }
        class_243 pos = mob.method_19538();
        if (Math.hypot(tx - pos.field_1352, tz - pos.field_1350) < 0.5 && Math.abs(ty - pos.field_1351) < 1.5) {
            method_6340();
            return;
        }
        stuckTicks = lastPos != null && lastPos.method_1025(pos) < 1.0E-4 ? stuckTicks + 1 : 0;
        lastPos = pos;
        mob.method_5962().method_6239(tx, ty, tz, speed);
    }
}
