// Stand-in for StatusEffects: the game's effects the mod uses.
package net.minecraft;

public final class class_1294 {
    private class_1294() {}

    public static final class_6880<class_1291> field_5919 = class_2378.method_47985(class_7923.field_41174,
            class_2960.parse("blindness"), new class_1291(class_4081.HARMFUL, 0x1F1F23) {});
}
