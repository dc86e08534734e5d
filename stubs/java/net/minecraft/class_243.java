// Stand-in for Vec3d: an immutable vector of doubles.
package net.minecraft;

public class class_243 implements class_2374 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public static class_243 method_24953(class_2382 p) {
        return new class_243(p.method_10263() + 0.5, p.method_10264() + 0.5, p.method_10260() + 0.5);
    }

    public static class_243 method_24955(class_2382 p) {
        return new class_243(p.method_10263() + 0.5, p.method_10264(), p.method_10260() + 0.5);
    }

    public class_243 method_1019(class_243 v) { return method_1031(v.field_1352, v.field_1351, v.field_1350); }

    public class_243 method_1020(class_243 v) { return method_1031(-v.field_1352, -v.field_1351, -v.field_1350); }

    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }

    public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); }

    public double method_1026(class_243 v) { return field_1352 * v.field_1352 + field_1351 * v.field_1351 + field_1350 * v.field_1350; }

    public double method_1033() { return Math.sqrt(method_1026(this)); }

    public double method_37268() { return field_1352 * field_1352 + field_1350 * field_1350; }

    public double method_1025(class_243 v) { return method_1020(v).method_1026(method_1020(v)); }

    public double method_1022(class_243 v) { return Math.sqrt(method_1025(v)); }

    public class_243 method_1029() {
        double len = method_1033();
        return len < 1.0E-4 ? field_1353 : method_1021(1.0 / len);
    }

    @Override public double x() { return field_1352; }
    @Override public double y() { return field_1351; }
    @Override public double z() { return field_1350; }

    @Override
    public String toString() {
        // Rounds each coordinate to two decimals, so 0.125 prints as 0.13 under Java's half-up
        // formatting; the game's Vec3d prints full doubles.
        return String.format(java.util.Locale.ROOT, "(%.2f, %.2f, %.2f)", field_1352, field_1351, field_1350);
    }
}
