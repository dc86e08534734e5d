// Stand-in for SpawnGroup.
package net.minecraft;

public enum class_1311 {
    MONSTER;

    public static final class_1311 field_6302 = MONSTER;
}
