/*
 * Registers five items into class_7923.field_41178 through the private register helper, then one
 * tab into class_7923.field_44687, all during class initialization. The tab's icon supplier and
 * entries lambda read the item constants later, when they run rather than when the tab is built,
 * so those fields are already set by then. The shovel's tab entry is a stack built by
 * EmployeeShovelItem.createRewardStack from the display parameters. register() additionally
 * subscribes to ItemGroupEvents so both spawn eggs also appear in class_7706.field_40205.
 */
package com.norrodex.jobhuntingdread.registry;

import com.norrodex.jobhuntingdread.JobHuntingDreadMod;
import com.norrodex.jobhuntingdread.item.ContractSignatureItem;
import com.norrodex.jobhuntingdread.item.EmployeeShovelItem;
import com.norrodex.jobhuntingdread.item.LoreItem;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class ModItems {
    private ModItems() {
    }

    /**
     * LoreItem takes an extra int, 2 here. Both paper items cap stacks with method_7889(16) but
     * use different class_1814 values.
     */
    public static final class_1792 STAINED_APPLICATION_PAGE =
            register("stained_application_page", new LoreItem(
                    new class_1792.class_1793().method_7889(16).method_7894(class_1814.field_8907), 2));

    public static final class_1792 CONTRACT_SIGNATURE =
            register("contract_signature", new ContractSignatureItem(
                    new class_1792.class_1793().method_7889(16).method_7894(class_1814.field_8903)));

    /**
     * Built with default settings. Its tab entry is not the plain item but the stack from
     * createRewardStack.
     */
    public static final class_1792 EMPLOYEE_OF_THE_MONTH_SHOVEL =
            register("employee_of_the_month_shovel", new EmployeeShovelItem(new class_1792.class_1793()));

    /**
     * Reading ModEntities.JOB_APPLICATION here initializes ModEntities, so its types are
     * registered before these spawn eggs are built.
     */
    public static final class_1792 JOB_APPLICATION_SPAWN_EGG =
            register("job_application_spawn_egg", new class_1826(
                    ModEntities.JOB_APPLICATION, 0xE8E2D0, 0x1A1414, new class_1792.class_1793()));

    public static final class_1792 SHOVEL_SPAWN_EGG =
            register("shovel_spawn_egg", new class_1826(
                    ModEntities.SHOVEL, 0x7A3B1C, 0x3A3A3A, new class_1792.class_1793()));

    /**
     * The id given to JobHuntingDreadMod.id differs from the translation key passed to
     * method_43471, so renaming one does not rename the other.
     */
    public static final class_1761 TAB = class_2378.method_10230(class_7923.field_44687,
            JobHuntingDreadMod.id("job_hunting_dread"),
            FabricItemGroup.builder()
                    .method_47321(class_2561.method_43471("itemGroup.jobhuntingdread"))
                    .method_47320(() -> new class_1799(STAINED_APPLICATION_PAGE))
                    .method_47317((params, out) -> {
                        out.method_45421(STAINED_APPLICATION_PAGE);
                        out.method_45421(CONTRACT_SIGNATURE);
                        // method_45420 takes a ready stack instead of an item. params.comp_1253()
                        // is passed so createRewardStack can build that stack from the tab's
                        // parameters each time the entries are generated.
                        out.method_45420(EmployeeShovelItem.createRewardStack(params.comp_1253()));
                        out.method_45421(JOB_APPLICATION_SPAWN_EGG);
                        out.method_45421(SHOVEL_SPAWN_EGG);
                    })
                    .method_47324());

    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, JobHuntingDreadMod.id(name), item);
    }

    /**
     * Adds a listener that appends both spawn eggs whenever class_7706.field_40205's entries are
     * built, in addition to the mod's own tab.
     */
    public static void register() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
            entries.method_45421(JOB_APPLICATION_SPAWN_EGG);
            entries.method_45421(SHOVEL_SPAWN_EGG);
        });
    }
}
