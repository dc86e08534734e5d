/*
 * Serves as the client entry point. It binds model layers, renderers and particle factories to the
 * types that the shared registries create, and mirrors the server's vision packet into
 * ClientDreadState. It also adds the HUD overlay and, only when asked for, a per-tick self-test.
 */
package com.norrodex.jobhuntingdread.client;

import com.norrodex.jobhuntingdread.client.dev.ClientSelfTest;
import com.norrodex.jobhuntingdread.client.hud.DreadHud;
import com.norrodex.jobhuntingdread.client.model.JobApplicationModel;
import com.norrodex.jobhuntingdread.client.model.ModModelLayers;
import com.norrodex.jobhuntingdread.client.model.ShovelModel;
import com.norrodex.jobhuntingdread.client.particle.InkSplatParticle;
import com.norrodex.jobhuntingdread.client.particle.RustSparkParticle;
import com.norrodex.jobhuntingdread.client.render.JobApplicationRenderer;
import com.norrodex.jobhuntingdread.client.render.ShovelRenderer;
import com.norrodex.jobhuntingdread.network.VisionPayload;
import com.norrodex.jobhuntingdread.registry.ModEntities;
import com.norrodex.jobhuntingdread.registry.ModParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

@Environment(EnvType.CLIENT)
public class JobHuntingDreadClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Models.
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.JOB_APPLICATION, JobApplicationModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.SHOVEL, ShovelModel::createBodyLayer);

        // Renderers.
        EntityRendererRegistry.register(ModEntities.JOB_APPLICATION, JobApplicationRenderer::new);
        EntityRendererRegistry.register(ModEntities.SHOVEL, ShovelRenderer::new);

        // Particles.
        ParticleFactoryRegistry.getInstance().register(ModParticles.INK_SPLAT, InkSplatParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.RUST_SPARK, RustSparkParticle.Provider::new);

        // Vision sync.
        ClientPlayNetworking.registerGlobalReceiver(VisionPayload.TYPE,
                (payload, context) -> ClientDreadState.setVisionUnlocked(payload.unlocked()));
        // Clearing on disconnect keeps a flag from one server from carrying into the next world
        // joined.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClientDreadState.reset());

        // HUD overlay.
        HudRenderCallback.EVENT.register(DreadHud::render);

        // Optional client self-test.
        if (ClientSelfTest.enabled()) {
            ClientTickEvents.END_CLIENT_TICK.register(ClientSelfTest::tick);
        }
    }
}
