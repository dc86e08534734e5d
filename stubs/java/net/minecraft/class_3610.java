// Stand-in for FluidState: the stand-in's world holds no fluids.
package net.minecraft;

public record class_3610(boolean empty) {
    public static final class_3610 EMPTY = new class_3610(true);

    public boolean method_15769() { return empty; }
}
