// Stand-in for TrackedDataHandlerRegistry: the kinds of synced values.
package net.minecraft;

public final class class_2943 {
    private class_2943() {}

    public static final class_2941<Byte> field_13319 = new class_2941<>("byte");
    public static final class_2941<Integer> field_13327 = new class_2941<>("int");
}
