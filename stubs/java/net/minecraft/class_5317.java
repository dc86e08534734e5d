// Stand-in for WorldPresets.
package net.minecraft;

public final class class_5317 {
    private class_5317() {}

    public static final class_5321<class_7145> field_25050 = class_5321.method_29179(class_7924.field_41250, class_2960.parse("normal"));
    public static final class_5321<class_7145> field_25054 = class_5321.method_29179(class_7924.field_41250, class_2960.parse("flat"));
}
