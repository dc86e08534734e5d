// Stand-in for DataComponentTypes.
package net.minecraft;

public final class class_9334 {
    private class_9334() {}

    public static final class_9331<class_9285> field_49636 = new class_9331<>("attribute_modifiers");
}
