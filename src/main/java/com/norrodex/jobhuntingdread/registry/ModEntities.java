/*
 * Registers JOB_APPLICATION and SHOVEL into class_7923.field_41177 under namespaced ids while the
 * class initializes, and declares the DREAD_MOBS tag key. Both builder chains use the same
 * class_1311 category, method_27299(8), and a method_5905 name equal to the registry path. They
 * differ only in the float arguments to method_17687 and method_55687. register() then attaches
 * each type's createAttributes() result to the already registered type.
 */
package com.norrodex.jobhuntingdread.registry;

import com.norrodex.jobhuntingdread.JobHuntingDreadMod;
import com.norrodex.jobhuntingdread.entity.JobApplicationEntity;
import com.norrodex.jobhuntingdread.entity.ShovelEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModEntities {
    private ModEntities() {
    }

    public static final class_1299<JobApplicationEntity> JOB_APPLICATION = class_2378.method_10230(
            class_7923.field_41177, JobHuntingDreadMod.id("job_application"),
            class_1299.class_1300.<JobApplicationEntity>method_5903(JobApplicationEntity::new, class_1311.field_6302)
                    .method_17687(0.6f, 2.7f)
                    .method_55687(2.45f)
                    .method_27299(8)
                    .method_5905("job_application"));

    public static final class_1299<ShovelEntity> SHOVEL = class_2378.method_10230(
            class_7923.field_41177, JobHuntingDreadMod.id("shovel"),
            class_1299.class_1300.<ShovelEntity>method_5903(ShovelEntity::new, class_1311.field_6302)
                    .method_17687(0.8f, 1.95f)
                    .method_55687(1.7f)
                    .method_27299(8)
                    .method_5905("shovel"));

    /**
     * Only the key is built here with method_40092. Nothing in this class adds entries to it.
     */
    public static final class_6862<class_1299<?>> DREAD_MOBS =
            class_6862.method_40092(class_7924.field_41266, JobHuntingDreadMod.id("dread_mobs"));

    /**
     * Reading JOB_APPLICATION and SHOVEL here forces class initialization, so both types are
     * registered before their attributes are attached.
     */
    public static void register() {
        FabricDefaultAttributeRegistry.register(JOB_APPLICATION, JobApplicationEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SHOVEL, ShovelEntity.createAttributes());
    }
}
