// Stand-in for VoxelShape: a block's shape, empty or a full cube.
package net.minecraft;

public record class_265(boolean full) {
    public static final class_265 EMPTY = new class_265(false);
    public static final class_265 FULL = new class_265(true);

    public boolean method_1110() { return !full; }
}
