/*
 * Serves as the server-side entry point. onInitialize first registers content, game rules, the
 * vision packet type, loot and commands. It then hooks per-tick work, player join and leave
 * handling, and block restoration at shutdown into Fabric events.
 */
package com.norrodex.jobhuntingdread;

import com.norrodex.jobhuntingdread.command.DreadCommand;
import com.norrodex.jobhuntingdread.loot.ModLootInjection;
import com.norrodex.jobhuntingdread.network.VisionPayload;
import com.norrodex.jobhuntingdread.quest.QuestManager;
import com.norrodex.jobhuntingdread.registry.ModEffects;
import com.norrodex.jobhuntingdread.registry.ModEntities;
import com.norrodex.jobhuntingdread.registry.ModItems;
import com.norrodex.jobhuntingdread.registry.ModParticles;
import com.norrodex.jobhuntingdread.registry.ModSounds;
import com.norrodex.jobhuntingdread.world.DreadDirector;
import com.norrodex.jobhuntingdread.world.TemporaryBlocks;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JobHuntingDreadMod implements ModInitializer {
    public static final String MOD_ID = "jobhuntingdread";
    public static final Logger LOG = LoggerFactory.getLogger("JobHuntingDread");

    /**
     * Prefixes the path with MOD_ID as the namespace; DreadHud uses it to name its ink and stamp
     * textures.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Registries.
        ModSounds.register();
        ModEffects.register();
        ModParticles.register();
        ModEntities.register();
        ModItems.register();
        // This call fills DreadConfig's rule fields, so they stay null until onInitialize reaches
        // this point.
        DreadConfig.registerGameRules();

        VisionPayload.register();

        // Loot + commands.
        ModLootInjection.register();
        DreadCommand.register();

        // Server ticks.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            DreadDirector.tick(server);
            TemporaryBlocks.tick(server);
        });

        // Player join / leave.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                QuestManager.onJoin(handler.field_14140));
        // Hands the leaving connection's field_14140 to DreadDirector.forget, while a join passes
        // the same field to QuestManager.onJoin.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                DreadDirector.forget(handler.field_14140));

        // Restore temporarily changed blocks before the server stops.
        ServerLifecycleEvents.SERVER_STOPPING.register(TemporaryBlocks::restoreAll);

        LOG.info("Job Hunting Dread cargado. Tu solicitud está siendo revisada...");
    }
}
