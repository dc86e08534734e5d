// Stand-in for ParticleTypes: the game's particle types the mod uses.
package net.minecraft;

public final class class_2398 {
    private class_2398() {}

    /**
     * Only these three particle types exist in this stub.
     */
    public static final class_2396<class_2388> field_11217 = register("block", new class_2396<>(false) {});
    public static final class_2396<class_2392> field_11218 = register("item", new class_2396<>(false) {});
    public static final class_2400 field_17430 = register("campfire_cosy_smoke", new class_2400(true));

    private static <T extends class_2396<?>> T register(String name, T type) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.parse(name), type);
    }
}
