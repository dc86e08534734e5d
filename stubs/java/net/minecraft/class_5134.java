// Stand-in for EntityAttributes: the attributes the mod reads and modifies.
package net.minecraft;

/**
 * Only these eleven attributes exist in this stub, while the game's EntityAttributes defines more,
 * such as flying speed.
 */
public final class class_5134 {
    private class_5134() {}

    public static final class_2378<class_1320> REGISTRY = new class_2378<>(class_5321.ofRegistry("attribute"));
    public static final class_6880<class_1320> field_23716 = register("generic.max_health", 20, 1, 1024);
    public static final class_6880<class_1320> field_23717 = register("generic.follow_range", 32, 0, 2048);
    public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", 0, 0, 1);
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.7, 0, 1024);
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", 2, 0, 2048);
    public static final class_6880<class_1320> field_23724 = register("generic.armor", 0, 0, 30);
    public static final class_6880<class_1320> field_23725 = register("generic.armor_toughness", 0, 0, 20);
    public static final class_6880<class_1320> field_23726 = register("generic.luck", 0, -1024, 1024);
    public static final class_6880<class_1320> field_23728 = register("generic.jump_strength", 0.42, 0, 32);
    public static final class_6880<class_1320> field_47761 = register("generic.step_height", 0.6, 0, 10);
    public static final class_6880<class_1320> ATTACK_SPEED = register("generic.attack_speed", 4, 0, 1024);

    private static class_6880<class_1320> register(String name, double fallback, double min, double max) {
        return class_2378.method_47985(REGISTRY, class_2960.parse(name), new class_1320("attribute.name." + name, fallback, min, max));
    }
}
