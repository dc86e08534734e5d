// Stand-in for RegistryKeys: the keys of the registries.
package net.minecraft;

public final class class_7924 {
    private class_7924() {}

    public static final class_5321<class_2378<class_7145>> field_41250 = class_5321.ofRegistry("worldgen/world_preset");
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.ofRegistry("enchantment");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.ofRegistry("entity_type");
    public static final class_5321<class_2378<class_1937>> WORLD = class_5321.ofRegistry("dimension");
    public static final class_5321<class_2378<class_52>> LOOT_TABLE = class_5321.ofRegistry("loot_table");
    public static final class_5321<class_2378<class_1761>> ITEM_GROUP = class_5321.ofRegistry("creative_mode_tab");
    public static final class_5321<class_2378<class_2248>> BLOCK = class_5321.ofRegistry("block");
    public static final class_5321<class_2378<class_1792>> ITEM = class_5321.ofRegistry("item");
    public static final class_5321<class_2378<class_8110>> DAMAGE_TYPE = class_5321.ofRegistry("damage_type");
}
