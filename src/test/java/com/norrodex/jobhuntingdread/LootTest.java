/*
 * Measures how often the stained application page shows up in chest loot, in two ways.
 * pagesPerChest runs loot give 400 times and parses the line printed by clear. pageChance fires
 * the MODIFY event on an empty builder for a given table key and source, then generates from the
 * built table 1000 times. Each mean is compared with a tolerance because the draws are random.
 */
package com.norrodex.jobhuntingdread;

import static org.junit.jupiter.api.Assertions.*;

import com.norrodex.jobhuntingdread.registry.ModItems;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class LootTest extends GameTest {
    private double pagesPerChest(String table) {
        run("clear");
        for (int i = 0; i < 400; i++) game.run("loot give Dev loot " + table);
        // The 400 loot lines go through game.run directly, so their output is not kept. Only
        // clear's last line is parsed, taking its fourth word as an integer and dividing it by
        // 400.
        return Integer.parseInt(last("clear").split(" ")[3]) / 400.0;
    }

    private double pageChance(class_5321<class_52> key, LootTableSource source) {
        class_52.class_53 builder = new class_52.class_53();
        // Because the builder starts empty, whatever the listeners add is all the table holds.
        // Each matching stack counts as one page, whatever its size.
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, source, game.server.method_30611());
        class_8567 params = new class_8567.class_8568(world()).method_51875(class_173.field_1179);
        int pages = 0;
        for (int i = 0; i < 1000; i++)
            for (class_1799 s : builder.build().method_51878(params)) if (s.method_31574(ModItems.STAINED_APPLICATION_PAGE)) pages++;
        return pages / 1000.0;
    }

    @Test
    void chestsOfDarkStructuresAndVillagesHoldThePage() {
        assertEquals(0.35, pagesPerChest("minecraft:chests/simple_dungeon"), 0.1);
        assertEquals(0.2, pagesPerChest("minecraft:chests/village/village_plains_house"), 0.08);
        assertEquals(0, pagesPerChest("minecraft:chests/desert_pyramid"));
    }

    @Test
    void onlyBuiltInTablesOfTheListedStructuresGetThePage() {
        // The source decides: MOD and VANILLA tables get pages near their rates, DATA_PACK and
        // REPLACED tables get none, and field_885 gets none even from VANILLA.
        assertEquals(0.35, pageChance(class_39.field_16593, LootTableSource.MOD), 0.07);
        assertEquals(0.2, pageChance(class_39.field_434, LootTableSource.VANILLA), 0.06);
        assertEquals(0, pageChance(class_39.field_356, LootTableSource.DATA_PACK));
        assertEquals(0, pageChance(class_39.field_16748, LootTableSource.REPLACED));
        assertEquals(0, pageChance(class_39.field_885, LootTableSource.VANILLA));
    }
}
