// Stand-in for StatusEffects: the game's effects the mod and the host commands use.
package net.minecraft;

/**
 * Registers only blindness, resistance and saturation, a small part of Minecraft's StatusEffects.
 */
public final class class_1294 {
    private class_1294() {}

    public static final class_6880<class_1291> field_5919 = register("blindness", class_4081.HARMFUL);
    static final class_6880<class_1291> RESISTANCE = register("resistance", class_4081.BENEFICIAL);

    static {
        register("saturation", class_4081.BENEFICIAL);
    }

    private static class_6880<class_1291> register(String name, class_4081 category) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.parse(name), new class_1291(category, 0) {});
    }

    public static class_6880<class_1291> byId(class_2960 id) {
        return class_7923.field_41174.getEntry(id).orElse(null);
    }
}
