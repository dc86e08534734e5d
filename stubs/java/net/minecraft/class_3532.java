// Stand-in for MathHelper: small math helpers.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
    public static int method_15357(double v) { return (int) Math.floor(v); }
    /**
     * Exact here; MathHelper reads a precomputed sine table, so its results differ slightly.
     */
    public static float method_15362(float v) { return (float) Math.cos(v); }
    public static float method_15374(float v) { return (float) Math.sin(v); }
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double method_16436(double delta, double a, double b) { return a + delta * (b - a); }
    public static float method_16439(float delta, float a, float b) { return a + delta * (b - a); }

    public static int method_15395(class_5819 random, int min, int max) {
        return min >= max ? min : random.method_43048(max - min + 1) + min;
    }
}
