// Stand-in for RenderTickCounter: the partial tick of a frame and the ticks since the last frame.
package net.minecraft;

public record class_9779(float tickDelta, float lastDuration) {
    public float method_60637(boolean ignoreFreeze) { return tickDelta; }
    public float method_60638() { return lastDuration; }
}
