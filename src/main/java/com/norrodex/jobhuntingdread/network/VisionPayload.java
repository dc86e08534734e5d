/*
 * A server-to-client packet carrying one boolean, identified by the vision id. Its codec reads and
 * writes only the unlocked field. register must run before any send of this payload.
 */
package com.norrodex.jobhuntingdread.network;

import com.norrodex.jobhuntingdread.JobHuntingDreadMod;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server -> cliente: "ya puedes ver (true) / ya no puedes ver (false) a las
 * presencias". Solo lleva el booleano.
 */
public record VisionPayload(boolean unlocked) implements class_8710 {

    public static final class_8710.class_9154<VisionPayload> TYPE =
            new class_8710.class_9154<>(JobHuntingDreadMod.id("vision"));

    public static final class_9139<class_9129, VisionPayload> CODEC =
            class_9139.method_56434(class_9135.field_48547, VisionPayload::unlocked, VisionPayload::new);

    public static void register() {
        // Registered for the server-to-client direction only.
        PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
