// Stand-in for RenderSystem: records the render state the mod sets.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static boolean blend, defaultBlendFunc, depthMask = true;

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() { defaultBlendFunc = true; }
    public static void depthMask(boolean mask) { depthMask = mask; }
}
