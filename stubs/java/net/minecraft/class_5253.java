// Stand-in for ColorHelper.
package net.minecraft;

public final class class_5253 {
    private class_5253() {}

    // Stand-in for ColorHelper.Argb: packed ARGB colours.
    public static final class class_5254 {
        private class_5254() {}

        public static int method_27762(int argb) { return argb >>> 24; }
        public static int method_58144(int alpha, int argb) { return alpha << 24 | argb & 0xFFFFFF; }
    }
}
