// Stand-in for SpawnReason: why an entity was spawned.
package net.minecraft;

public enum class_3730 {
    COMMAND, SPAWN_EGG, EVENT, DISPENSER, NATURAL;

    public static final class_3730 field_16462 = COMMAND;
    public static final class_3730 field_16465 = SPAWN_EGG;
    public static final class_3730 field_16467 = EVENT;
    public static final class_3730 field_16470 = DISPENSER;
}
