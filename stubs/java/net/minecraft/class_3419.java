// Stand-in for SoundCategory.
package net.minecraft;

public enum class_3419 {
    /**
     * Only two categories exist here, while the game's enum has more, so ordinals and values()
     * differ.
     */
    PLAYERS, HOSTILE;

    public static final class_3419 field_15248 = PLAYERS;
    public static final class_3419 field_15251 = HOSTILE;
}
