// Stand-in for StatusEffectCategory.
package net.minecraft;

public enum class_4081 {
    BENEFICIAL, HARMFUL, NEUTRAL;

    public static final class_4081 field_18271 = BENEFICIAL;
    public static final class_4081 field_18272 = HARMFUL;
}
