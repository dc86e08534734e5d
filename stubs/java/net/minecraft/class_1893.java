// Stand-in for Enchantments: keys of the game's enchantments.
package net.minecraft;

public final class class_1893 {
    private class_1893() {}

    public static final class_5321<class_1887> field_9119 = class_5321.method_29179(class_7924.field_41265, class_2960.parse("unbreaking"));
    public static final class_5321<class_1887> field_9131 = class_5321.method_29179(class_7924.field_41265, class_2960.parse("efficiency"));
}
