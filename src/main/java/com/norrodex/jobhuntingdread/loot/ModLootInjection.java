/*
 * Hooks loot table modification so that chests from two fixed sets of built-in tables gain an
 * extra pool holding the stained application page. register must run once at setup. Each callback
 * picks its chance from DreadConfig by set membership, checking dark structures first, and leaves
 * every other table untouched.
 */
package com.norrodex.jobhuntingdread.loot;

import com.norrodex.jobhuntingdread.DreadConfig;
import com.norrodex.jobhuntingdread.registry.ModItems;

import java.util.Set;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_219;
import net.minecraft.class_39;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_77;

/**
 * Añade la página de solicitud manchada a cofres de estructuras vanilla:
 * 35 % en estructuras oscuras y 20 % en aldeas.
 */
public final class ModLootInjection {

    private ModLootInjection() {}

    /** Cofres de aldea. */
    private static final Set<class_5321<class_52>> VILLAGES = Set.of(
            class_39.field_16748,
            class_39.field_16752,
            class_39.field_16753,
            class_39.field_16754,
            class_39.field_16749,
            class_39.field_16751,
            class_39.field_17010,
            class_39.field_17107,
            class_39.field_434);

    private static final Set<class_5321<class_52>> DARK_STRUCTURES = Set.of(
            class_39.field_356,
            class_39.field_472,
            class_39.field_38438,
            class_39.field_484,
            class_39.field_683,
            class_39.field_842,
            class_39.field_16593);

    public static void register() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Only built-in tables are modified, so a data pack that replaces one of these tables
            // keeps its own contents.
            if (!source.isBuiltin()) return;

            float chance;
            // The dark set is checked first, so a key present in both sets would get the
            // dark-structure chance.
            if (DARK_STRUCTURES.contains(key)) {
                chance = DreadConfig.PAGE_CHANCE_DARK_STRUCTURES;
            } else if (VILLAGES.contains(key)) {
                chance = DreadConfig.PAGE_CHANCE_VILLAGES;
            } else {
                return;
            }

            // One roll under a random-chance condition: with 0.35, the class doc's figure for dark
            // structures, the page appears in about 35 of 100 chests, never more than one copy per
            // chest.
            tableBuilder.method_336(class_55.method_347()
                    .method_352(class_44.method_32448(1.0f))
                    .method_356(class_219.method_932(chance))
                    .method_351(class_77.method_411(ModItems.STAINED_APPLICATION_PAGE)));
        });
    }
}
