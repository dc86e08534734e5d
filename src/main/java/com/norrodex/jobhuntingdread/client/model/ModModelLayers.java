/*
 * Declares two client-only model-layer keys, each pairing an id built by JobHuntingDreadMod.id
 * with the layer name "main".
 */
package com.norrodex.jobhuntingdread.client.model;

import com.norrodex.jobhuntingdread.JobHuntingDreadMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5601;

@Environment(EnvType.CLIENT)
public final class ModModelLayers {
	private ModModelLayers() {
	}

	public static final class_5601 JOB_APPLICATION = new class_5601(JobHuntingDreadMod.id("job_application"), "main");
	public static final class_5601 SHOVEL = new class_5601(JobHuntingDreadMod.id("shovel"), "main");
}
