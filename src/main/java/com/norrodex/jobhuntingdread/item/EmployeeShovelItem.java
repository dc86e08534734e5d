/*
 * Defines a reward shovel with its own anonymous tier and builds a preset reward stack. The
 * constructor passes TIER both to the superclass and to the attribute helper, with 3.5 and -2.8,
 * and chains two more settings calls before super. createRewardStack takes the enchantment
 * registry from the registries it is given. It applies three mod enchantments named by the keys
 * below, plus two built-in ones, through enchant. enchant silently skips any key missing from the
 * lookup, so a missing data pack gives a stack with fewer enchantments rather than an error.
 */
package com.norrodex.jobhuntingdread.item;

import com.norrodex.jobhuntingdread.JobHuntingDreadMod;
import com.norrodex.jobhuntingdread.registry.ModItems;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1821;
import net.minecraft.class_1832;
import net.minecraft.class_1836;
import net.minecraft.class_1856;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_3481;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

/**
 * El Empleado del Mes: pala de recompensa, épica e inmune al fuego, con
 * material propio y encantamientos del mod.
 */
public class EmployeeShovelItem extends class_1821 {

    /** Material propio de la pala: 2500 de durabilidad. */
    public static final class_1832 TIER = new class_1832() {
        @Override public int method_8025() { return 2500; }
        @Override public float method_8027() { return 10.0f; }
        @Override public float method_8028() { return 4.0f; }
        @Override public class_6862<class_2248> method_58419() { return class_3481.field_49925; }
        @Override public int method_8026() { return 22; }
        // The repair ingredient is built from a single built-in item.
        @Override public class_1856 method_8023() {
            return class_1856.method_8091(class_1802.field_8695);
        }
    };

    /**
     * These keys only name entries; whether they resolve depends on the enchantment registry that
     * createRewardStack receives.
     */
    public static final class_5321<class_1887> OVERTIME =
            class_5321.method_29179(class_7924.field_41265, JobHuntingDreadMod.id("overtime"));
    public static final class_5321<class_1887> SEVERANCE =
            class_5321.method_29179(class_7924.field_41265, JobHuntingDreadMod.id("severance"));
    public static final class_5321<class_1887> NO_BREAKS =
            class_5321.method_29179(class_7924.field_41265, JobHuntingDreadMod.id("no_breaks"));

    public EmployeeShovelItem(class_1792.class_1793 settings) {
        super(TIER, settings.method_57348(
                        class_1821.method_57346(TIER, 3.5f, -2.8f))
                .method_24359()
                .method_7894(class_1814.field_8904));
    }

    /** Construye la pala de recompensa con sus encantamientos. */
    public static class_1799 createRewardStack(class_7225.class_7874 registries) {
        class_1799 stack = new class_1799(ModItems.EMPLOYEE_OF_THE_MONTH_SHOVEL);
        // The stack is built from the lookup passed in, so callers must supply registries that
        // include the enchantment registry.
        class_7225.class_7226<class_1887> lookup = registries.method_46762(class_7924.field_41265);
        // Levels are overtime 3, severance 3 and no breaks 2, then the two built-in enchantments
        // at 5 and 3.
        enchant(stack, lookup, OVERTIME, 3);
        enchant(stack, lookup, SEVERANCE, 3);
        enchant(stack, lookup, NO_BREAKS, 2);
        enchant(stack, lookup, class_1893.field_9131, 5);
        enchant(stack, lookup, class_1893.field_9119, 3);
        return stack;
    }

    private static void enchant(class_1799 stack, class_7225.class_7226<class_1887> lookup,
                                class_5321<class_1887> key, int level) {
        // ifPresent makes a missing key a no-op: if severance were absent, the stack would still
        // carry the other four enchantments.
        lookup.method_46746(key).ifPresent(entry -> stack.method_7978(entry, level));
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.jobhuntingdread.employee_of_the_month_shovel.lore1")
                .method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43471("item.jobhuntingdread.employee_of_the_month_shovel.lore2")
                .method_27695(class_124.field_1063, class_124.field_1056));
    }
}
