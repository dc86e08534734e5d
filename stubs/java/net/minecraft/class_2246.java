// Stand-in for Blocks: the game's blocks the stand-in's world uses.
package net.minecraft;

public final class class_2246 {
    private class_2246() {}

    /**
     * Only these seven blocks exist in this stub; the game registers hundreds.
     */
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 STONE = register("stone");
    public static final class_2248 DIRT = register("dirt");
    public static final class_2248 field_10219 = register("grass_block");
    public static final class_2248 BEDROCK = register("bedrock");
    public static final class_2248 OAK_LOG = register("oak_log");
    public static final class_2248 OAK_LEAVES = register("oak_leaves");

    private static class_2248 register(String name) {
        return class_2378.method_10230(class_7923.BLOCK, class_2960.parse(name), new class_2248());
    }
}
