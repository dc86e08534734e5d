// Stand-in for ItemTags: the item tags the mod reads; members are added where the items register.
package net.minecraft;

public final class class_3489 {
    private class_3489() {}

    public static final class_6862<class_1792> field_42615 = class_6862.method_40092(class_7924.ITEM, class_2960.parse("shovels"));
}
