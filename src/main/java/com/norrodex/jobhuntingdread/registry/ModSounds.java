/*
 * Registers sixteen sound events into class_7923.field_41172 during class initialization, each
 * under a namespaced id that also serves as the event's own id. Most go through register, which
 * builds the event with method_47908. The shriek and clang go through fixed, which passes an
 * explicit float range to method_47909. The empty public register() only loads the class so these
 * initializers run.
 */
package com.norrodex.jobhuntingdread.registry;

import com.norrodex.jobhuntingdread.JobHuntingDreadMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {
    private ModSounds() {
    }

    public static final class_3414 APPLICATION_AMBIENT = register("entity.job_application.ambient");
    public static final class_3414 APPLICATION_WHISPER = register("entity.job_application.whisper");
    public static final class_3414 APPLICATION_TYPEWRITER = register("entity.job_application.typewriter");
    public static final class_3414 APPLICATION_CRUMPLE = register("entity.job_application.crumple");
    /**
     * One of two events with an explicit range. 56.0f goes straight into method_47909, compared
     * with 40.0f for SHOVEL_CLANG.
     */
    public static final class_3414 APPLICATION_SHRIEK = fixed("entity.job_application.shriek", 56.0f);
    public static final class_3414 APPLICATION_STAMP = register("entity.job_application.stamp");
    public static final class_3414 APPLICATION_HURT = register("entity.job_application.hurt");
    public static final class_3414 APPLICATION_DEATH = register("entity.job_application.death");

    public static final class_3414 SHOVEL_DRAG = register("entity.shovel.drag");
    public static final class_3414 SHOVEL_DIG = register("entity.shovel.dig");
    public static final class_3414 SHOVEL_CLANG = fixed("entity.shovel.clang", 40.0f);
    public static final class_3414 SHOVEL_BURY = register("entity.shovel.bury");
    public static final class_3414 SHOVEL_AMBIENT = register("entity.shovel.ambient");
    public static final class_3414 SHOVEL_HURT = register("entity.shovel.hurt");
    public static final class_3414 SHOVEL_DEATH = register("entity.shovel.death");

    /**
     * The prefix is item rather than entity, so this id sits under a different path than the
     * others.
     */
    public static final class_3414 CONTRACT_SIGN = register("item.contract_signature.sign");

    private static class_3414 register(String name) {
        // The same identifier object is used as the registry key and inside the event, so the two
        // never differ. For example, "entity.shovel.drag" becomes the namespaced id for both.
        class_2960 rl = JobHuntingDreadMod.id(name);
        return class_2378.method_10230(class_7923.field_41172, rl, class_3414.method_47908(rl));
    }

    /**
     * Differs from register only in calling method_47909 with the given range instead of
     * method_47908.
     */
    private static class_3414 fixed(String name, float range) {
        class_2960 rl = JobHuntingDreadMod.id(name);
        return class_2378.method_10230(class_7923.field_41172, rl, class_3414.method_47909(rl, range));
    }

    public static void register() {
    }
}
