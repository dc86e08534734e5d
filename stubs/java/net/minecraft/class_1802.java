// Stand-in for Items: the game's items the stand-in needs.
package net.minecraft;

public final class class_1802 {
    private class_1802() {}

    public static final class_1792 STONE_PICKAXE = register("stone_pickaxe", new class_1766(class_1834.STONE, class_6862.method_40092(class_7924.BLOCK, class_2960.parse("mineable/pickaxe")),
            new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.STONE, 1, -2.8f))));
    public static final class_1792 field_8528 = register("stone_sword", new class_1831(class_1834.STONE,
            new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.STONE, 3, -2.4f))));
    public static final class_1792 field_8371 = register("iron_sword", new class_1831(class_1834.IRON,
            new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.IRON, 3, -2.4f))));
    public static final class_1792 IRON_SHOVEL = register("iron_shovel", new class_1821(class_1834.IRON,
            new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.IRON, 1.5f, -3))));
    /**
     * Only the stack limit of one is set; the game's shears also have durability and a tool
     * component.
     */
    public static final class_1792 field_8868 = register("shears", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8407 = register("paper", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8695 = register("iron_ingot", new class_1792(new class_1792.class_1793()));

    static {
        class_6862.add(class_3489.field_42615, class_2960.parse("iron_shovel"));
    }

    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.parse(name), item);
    }

    public static class_1792 byId(class_2960 id) {
        return class_7923.field_41178.get(id);
    }
}
