// Stand-in for Rarity.
package net.minecraft;

/**
 * No text formatting here, unlike the game's rarities, which each carry a color.
 */
public enum class_1814 {
    COMMON, UNCOMMON, RARE, EPIC;

    public static final class_1814 field_8903 = RARE;
    public static final class_1814 field_8904 = EPIC;
    public static final class_1814 field_8907 = UNCOMMON;
}
