// Stand-in for BlockState: every non-air block is a full solid cube with no fluid and no block entity.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 getBlock() { return block; }
    public boolean method_27852(class_2248 other) { return block == other; }
    public boolean method_26215() { return block == class_2246.field_10124; }
    public boolean method_26164(class_6862<class_2248> tag) { return tag.contains(class_7923.BLOCK.getId(block)); }
    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) { return !method_26215(); }
    public boolean method_26216(class_1922 world, class_2338 pos) { return !method_26215(); }
    public class_265 method_26220(class_1922 world, class_2338 pos) { return method_26215() ? class_265.EMPTY : class_265.FULL; }
    public class_3610 method_26227() { return class_3610.EMPTY; }
    public boolean method_31709() { return false; }
    /**
     * Only air counts as replaceable here, whereas in the game some non-air blocks, such as tall
     * grass, can also be replaced.
     */
    public boolean method_45474() { return method_26215(); }

    @Override
    public String toString() {
        return "Block{" + block + "}";
    }
}
