// Stand-in for LootContextTypes.
package net.minecraft;

/**
 * Holds two context types, each only a name, without the parameters the game's context types list.
 */
public final class class_173 {
    private class_173() {}

    public static final class_176 field_1179 = new class_176("chest");
    public static final class_176 ADVANCEMENT_REWARD = new class_176("advancement_reward");
}
