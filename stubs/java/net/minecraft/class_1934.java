// Stand-in for GameMode.
package net.minecraft;

public enum class_1934 {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    public static final class_1934 field_9220 = CREATIVE;
}
