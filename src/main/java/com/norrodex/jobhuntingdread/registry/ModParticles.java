/*
 * Registers two particle types into class_7923.field_41180 when the class initializes; the empty
 * register() just forces that loading. INK_SPLAT passes true and RUST_SPARK false as
 * FabricParticleTypes.simple's always-spawn flag.
 */
package com.norrodex.jobhuntingdread.registry;

import com.norrodex.jobhuntingdread.JobHuntingDreadMod;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_7923;

public final class ModParticles {
    private ModParticles() {
    }

    public static final class_2400 INK_SPLAT = class_2378.method_10230(class_7923.field_41180,
            JobHuntingDreadMod.id("ink_splat"), FabricParticleTypes.simple(true));

    public static final class_2400 RUST_SPARK = class_2378.method_10230(class_7923.field_41180,
            JobHuntingDreadMod.id("rust_spark"), FabricParticleTypes.simple(false));

    public static void register() {
    }
}
