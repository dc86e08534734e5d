// Stand-in for LootContextParameters.
package net.minecraft;

/**
 * Holds only the origin parameter, out of the game's many.
 */
public final class class_181 {
    private class_181() {}

    public static final class_169<class_243> field_24424 = new class_169<>(class_2960.parse("origin"));
}
