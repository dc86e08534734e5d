// Stand-in for Difficulty.
package net.minecraft;

public enum class_1267 {
    PEACEFUL, EASY, NORMAL, HARD;

    public static final class_1267 field_5801 = PEACEFUL;
    public static final class_1267 field_5802 = NORMAL;
}
