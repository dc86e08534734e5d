// Stand-in for Formatting: text colours and styles.
package net.minecraft;

/**
 * Holds only eight of Formatting's values, so ordinals differ from Minecraft's enum.
 */
public enum class_124 {
    YELLOW, ITALIC, GREEN, RED, DARK_AQUA, DARK_GRAY, GOLD, GRAY;

    public static final class_124 field_1054 = YELLOW;
    public static final class_124 field_1056 = ITALIC;
    public static final class_124 field_1060 = GREEN;
    public static final class_124 field_1061 = RED;
    public static final class_124 field_1062 = DARK_AQUA;
    public static final class_124 field_1063 = DARK_GRAY;
    public static final class_124 field_1065 = GOLD;
    public static final class_124 field_1080 = GRAY;
}
