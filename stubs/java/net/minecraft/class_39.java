// Stand-in for LootTables: the keys of the game's chest tables (built-in and empty in the stand-in).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_39 {
    private class_39() {}

    /**
     * Holds only the chest keys made below, each added as its field initializes; the game's own
     * collection of loot-table keys covers every built-in table, not just these chests.
     */
    public static final List<class_5321<class_52>> ALL = new ArrayList<>();
    public static final class_5321<class_52> field_16593 = chest("pillager_outpost");
    public static final class_5321<class_52> field_16748 = chest("village/village_plains_house");
    public static final class_5321<class_52> field_16749 = chest("village/village_taiga_house");
    public static final class_5321<class_52> field_16751 = chest("village/village_cartographer");
    public static final class_5321<class_52> field_16752 = chest("village/village_desert_house");
    public static final class_5321<class_52> field_16753 = chest("village/village_savanna_house");
    public static final class_5321<class_52> field_16754 = chest("village/village_snowy_house");
    public static final class_5321<class_52> field_17010 = chest("village/village_mason");
    public static final class_5321<class_52> field_17107 = chest("village/village_toolsmith");
    public static final class_5321<class_52> field_356 = chest("simple_dungeon");
    public static final class_5321<class_52> field_38438 = chest("ancient_city");
    public static final class_5321<class_52> field_434 = chest("village/village_weaponsmith");
    public static final class_5321<class_52> field_472 = chest("abandoned_mineshaft");
    public static final class_5321<class_52> field_484 = chest("woodland_mansion");
    public static final class_5321<class_52> field_683 = chest("stronghold_corridor");
    public static final class_5321<class_52> field_842 = chest("stronghold_crossing");
    public static final class_5321<class_52> field_885 = chest("desert_pyramid");

    private static class_5321<class_52> chest(String path) {
        class_5321<class_52> key = class_5321.method_29179(class_7924.LOOT_TABLE, class_2960.parse("chests/" + path));
        ALL.add(key);
        return key;
    }
}
