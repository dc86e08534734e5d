// Stand-in for Registries: the game's static registries.
package net.minecraft;

/**
 * Registries here are made only from keys, with nothing registered, unlike the game's filled ones.
 */
public final class class_7923 {
    private class_7923() {}

    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_5321.ofRegistry("sound_event"));
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_5321.ofRegistry("mob_effect"));
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(class_7924.field_41266);
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_5321.ofRegistry("item"));
    public static final class_7922<class_2248> BLOCK = new class_7922<>(class_5321.ofRegistry("block"));
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(class_5321.ofRegistry("particle_type"));
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_5321.ofRegistry("creative_mode_tab"));
}
