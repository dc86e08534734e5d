// Stand-in for Direction: a block face; the mod only names up.
package net.minecraft;

public enum class_2350 {
    UP;

    public static final class_2350 field_11036 = UP;
}
