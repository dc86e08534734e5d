/*
 * Builds four DreadEffect constants, chains zero or more method_5566 entries onto each, and passes
 * each through the private register helper. That helper namespaces the name with
 * JobHuntingDreadMod.id and hands both to class_2378.method_47985 with class_7923.field_41174. All
 * of this runs while the class initializes. The public register() has an empty body, but calling
 * it loads the class, which runs every static initializer in declaration order.
 */
package com.norrodex.jobhuntingdread.registry;

import com.norrodex.jobhuntingdread.JobHuntingDreadMod;
import com.norrodex.jobhuntingdread.effect.DreadEffect;

import net.minecraft.class_1291;
import net.minecraft.class_1322;
import net.minecraft.class_2378;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class ModEffects {
    private ModEffects() {
    }

    /**
     * method_5566 returns the effect itself, so the chain can go straight into register. The
     * string passed to JobHuntingDreadMod.id differs for every entry in this class.
     */
    public static final class_6880<class_1291> CONTRACT_BLINDNESS =
            register("contract_blindness", new DreadEffect(class_4081.field_18272, 0x14121C)
                    .method_5566(class_5134.field_23724,
                            JobHuntingDreadMod.id("effect.contract_blindness"),
                            -4.0D, class_1322.class_1323.field_6328));

    /**
     * Three entries sit on one effect. Speed and jump pair -1.0 with field_6331, while knockback
     * pairs +1.0 with field_6328, so the operation differs within a single effect.
     */
    public static final class_6880<class_1291> IMMOBILIZED =
            register("immobilized", new DreadEffect(class_4081.field_18272, 0x6B4A2B)
                    .method_5566(class_5134.field_23719,
                            JobHuntingDreadMod.id("effect.immobilized.speed"),
                            -1.0D, class_1322.class_1323.field_6331)
                    .method_5566(class_5134.field_23728,
                            JobHuntingDreadMod.id("effect.immobilized.jump"),
                            -1.0D, class_1322.class_1323.field_6331)
                    .method_5566(class_5134.field_23718,
                            JobHuntingDreadMod.id("effect.immobilized.knockback"),
                            1.0D, class_1322.class_1323.field_6328));

    public static final class_6880<class_1291> UNEMPLOYED =
            register("unemployed", new DreadEffect(class_4081.field_18272, 0x8A8A8A)
                    .method_5566(class_5134.field_23726,
                            JobHuntingDreadMod.id("effect.unemployed"),
                            -1.0D, class_1322.class_1323.field_6328));

    /**
     * This is the only effect built with class_4081.field_18271 and no method_5566 entries.
     * DreadDirector tests for it with method_6059, both to skip spawning and to count a player as
     * employed.
     */
    public static final class_6880<class_1291> HIRED =
            register("hired", new DreadEffect(class_4081.field_18271, 0x3FA34D));

    /**
     * Returns the holder from method_47985 rather than the effect itself, which is why the
     * constants are typed class_6880.
     */
    private static class_6880<class_1291> register(String name, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, JobHuntingDreadMod.id(name), effect);
    }

    public static void register() {
    }
}
