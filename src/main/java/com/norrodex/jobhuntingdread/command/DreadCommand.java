/*
 * Builds the /dread command tree for sources at permission level 2 or above and routes each leaf
 * to a static handler. Spawning goes through DreadDirector, phase changes act on loaded
 * JobApplicationEntity instances near the source, and the quest subcommands grant or revoke
 * entries of QuestManager.QUESTS. Status reads a player's DreadDirector state into one text line,
 * and clear removes every application and shovel in all loaded worlds. Each handler returns the
 * number of players or entities it affected as the command result, except status, which returns 1.
 */
package com.norrodex.jobhuntingdread.command;

import com.norrodex.jobhuntingdread.entity.JobApplicationEntity;
import com.norrodex.jobhuntingdread.entity.ShovelEntity;
import com.norrodex.jobhuntingdread.quest.QuestManager;
import com.norrodex.jobhuntingdread.registry.ModEffects;
import com.norrodex.jobhuntingdread.registry.ModEntities;
import com.norrodex.jobhuntingdread.world.DreadDirector;
import com.norrodex.jobhuntingdread.world.TemporaryBlocks;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Admin controls for the dread, ops only.
 *   /dread spawn application|shovel [targets]
 *   /dread phase stalk|whisper|hunt
 *   /dread quest targets reset|complete number
 *   /dread clear
 *   /dread status [target]
 */
public final class DreadCommand {

    private DreadCommand() {}

    /** Registers /dread with the command registration event. */
    public static void register() {
        // build runs each time the registration event fires and receives that event's dispatcher;
        // the registry access and environment arguments are ignored, so /dread is registered the
        // same way in every environment.
        CommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess, environment) -> build(dispatcher));
    }

    private static void build(CommandDispatcher<class_2168> dispatcher) {
        // The permission check on the root node applies to every subcommand below it. The forms
        // without a targets argument use the source's own player, which fails with a command error
        // when the source is not a player.
        dispatcher.register(class_2170.method_9247("dread")
                .requires(source -> source.method_9259(2))

                .then(class_2170.method_9247("spawn")
                        .then(class_2170.method_9247("application")
                                .executes(ctx -> spawn(ctx, List.of(ctx.getSource().method_9207()), false))
                                .then(class_2170.method_9244("targets", class_2186.method_9308())
                                        .executes(ctx -> spawn(ctx, class_2186.method_9312(ctx, "targets"), false))))
                        .then(class_2170.method_9247("shovel")
                                .executes(ctx -> spawn(ctx, List.of(ctx.getSource().method_9207()), true))
                                .then(class_2170.method_9244("targets", class_2186.method_9308())
                                        .executes(ctx -> spawn(ctx, class_2186.method_9312(ctx, "targets"), true)))))

                .then(class_2170.method_9247("phase")
                        .then(class_2170.method_9247("stalk")
                                .executes(ctx -> phase(ctx, JobApplicationEntity.PHASE_STALK)))
                        .then(class_2170.method_9247("whisper")
                                .executes(ctx -> phase(ctx, JobApplicationEntity.PHASE_WHISPER)))
                        .then(class_2170.method_9247("hunt")
                                .executes(ctx -> phase(ctx, JobApplicationEntity.PHASE_HUNT))))

                // Quest testing without setting up the whole conditions: grant
                // the first N quests of the list, or reset them.
                .then(class_2170.method_9247("quest")
                        .then(class_2170.method_9244("targets", class_2186.method_9308())
                                .then(class_2170.method_9247("reset")
                                        .executes(DreadCommand::questReset))
                                .then(class_2170.method_9247("complete")
                                        .then(class_2170.method_9244("number", IntegerArgumentType.integer(1, 3))
                                                .executes(DreadCommand::questComplete)))))

                .then(class_2170.method_9247("status")
                        .executes(ctx -> status(ctx, ctx.getSource().method_9207()))
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .executes(ctx -> status(ctx, class_2186.method_9315(ctx, "target")))))

                .then(class_2170.method_9247("clear")
                        .executes(DreadCommand::clear)));
    }

    /**
     * Tries each target in turn and counts only the spawns that returned an entity; a player whose
     * spawn returned null gets the no_spot error naming them, and the loop carries on with the
     * remaining targets.
     */
    private static int spawn(CommandContext<class_2168> ctx,
                             Collection<class_3222> targets, boolean shovel) {
        int count = 0;
        for (class_3222 player : targets) {
            class_3218 level = player.method_51469();
            boolean ok = shovel
                    ? DreadDirector.spawnShovel(level, player, false, true) != null
                    : DreadDirector.spawnApplication(level, player, true) != null;
            if (ok) count++;
            else ctx.getSource().method_9213(
                    class_2561.method_43469(
                            "commands.jobhuntingdread.spawn.no_spot", player.method_5476()));
        }
        // The value is copied into a final local because the message supplier captures it and
        // count is reassigned above. The success message is broadcast to operators even when the
        // count is zero.
        final int spawned = count;
        ctx.getSource().method_9226(
                () -> class_2561.method_43469(
                        "commands.jobhuntingdread.spawn.success", spawned), true);
        return count;
    }

    private static int phase(CommandContext<class_2168> ctx, byte phase) {
        class_2168 source = ctx.getSource();
        int count = 0;
        // The search box starts as a single point at the source's position and grows by 64 blocks
        // on each side, giving a 128-block cube. Only applications loaded in the source's own
        // world inside that cube are forced into the phase.
        for (JobApplicationEntity app : source.method_9225().method_18467(JobApplicationEntity.class,
                new class_238(source.method_9222(), source.method_9222()).method_1014(64))) {
            app.forcePhase(phase);
            count++;
        }
        final int changed = count;
        source.method_9226(() -> class_2561.method_43469(
                "commands.jobhuntingdread.phase.success", changed), true);
        return count;
    }

    /** Revokes every quest and resets the interview timer, so the
     *  advancements can be earned again. */
    private static int questReset(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // Every entry of QuestManager.QUESTS is revoked whether or not it was granted, and the
        // per-player interview tick counter is set back to zero.
        Collection<class_3222> targets = class_2186.method_9312(ctx, "targets");
        for (class_3222 player : targets) {
            for (class_2960 quest : QuestManager.QUESTS) {
                QuestManager.revoke(player, quest);
            }
            DreadDirector.state(player).interviewTicks = 0;
        }
        ctx.getSource().method_9226(() -> class_2561.method_43469(
                "commands.jobhuntingdread.quest.reset", targets.size()), true);
        return targets.size();
    }

    /** Grants the first N quests. */
    private static int questComplete(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        Collection<class_3222> targets = class_2186.method_9312(ctx, "targets");
        // The argument is limited to 1 through 3, so number 2 grants QUESTS[0] and QUESTS[1];
        // QUESTS must hold at least three entries for number 3 to stay in bounds.
        int number = IntegerArgumentType.getInteger(ctx, "number");
        for (class_3222 player : targets) {
            for (int i = 0; i < number; i++) {
                QuestManager.award(
                        player, QuestManager.QUESTS[i]);
            }
        }
        ctx.getSource().method_9226(() -> class_2561.method_43469(
                "commands.jobhuntingdread.quest.complete", number, targets.size()), true);
        // The result counts players, not quests granted.
        return targets.size();
    }

    private static int status(CommandContext<class_2168> ctx, class_3222 player) {
        class_3218 level = player.method_51469();
        DreadDirector.PlayerState state = DreadDirector.state(player);
        var app = DreadDirector.findApplicationFor(level, player);
        var shovel = DreadDirector.findShovelFor(level, player);

        // stillTicks and interviewTicks are converted at 20 ticks per second. 70 still ticks show
        // as 3.5s, but interview ticks use integer division, so 59 ticks show as 2s. Distances to
        // the found application and shovel are rounded to whole blocks, and one that is not found
        // shows as a dash.
        String info = String.format(
                "[Dread] %s | quieto %.1fs | sin empleo: %s | contratado: %s | misiones %s/%s/%s"
                        + " | entrevista %ds | solicitud: %s | pala: %s | bloques temporales: %d",
                player.method_7334().getName(),
                state.stillTicks() / 20.0,
                player.method_6059(ModEffects.UNEMPLOYED),
                player.method_6059(ModEffects.HIRED),
                yes(QuestManager.isDone(
                        player, QuestManager.NO_PRIOR_EXPERIENCE)),
                yes(QuestManager.isDone(
                        player, QuestManager.INTERVIEW_UNDER_PRESSURE)),
                yes(QuestManager.isDone(
                        player, QuestManager.EXTRA_NIGHT_SHIFT)),
                state.interviewTicks / 20,
                app == null ? "-" : String.format("fase %d a %.0f bloques", app.getPhase(), app.method_5739(player)),
                shovel == null ? "-" : String.format("estado %d a %.0f bloques", shovel.getState(), shovel.method_5739(player)),
                TemporaryBlocks.pendingCount());
        // The line is sent as literal text rather than a translation key, and it goes only to the
        // command source without being broadcast.
        ctx.getSource().method_9226(() -> class_2561.method_43470(info), false);
        return 1;
    }

    /**
     * Maps a quest's completion flag to a check mark or a cross for the status line.
     */
    private static String yes(boolean done) {
        return done ? "✔" : "✘";
    }

    private static int clear(CommandContext<class_2168> ctx) {
        int count = 0;
        // Walks every world on the server, not only the source's, and the always-true predicate
        // takes every loaded entity of each type.
        for (class_3218 level : ctx.getSource().method_9211().method_3738()) {
            for (JobApplicationEntity app : level.method_18198(
                    ModEntities.JOB_APPLICATION, e -> true)) {
                // Applications leave through their own vanish routine, while shovels are discarded
                // directly; both add one to the count.
                app.vanish(true);
                count++;
            }
            for (ShovelEntity shovel : level.method_18198(
                    ModEntities.SHOVEL, e -> true)) {
                shovel.method_31472();
                count++;
            }
        }
        final int cleared = count;
        ctx.getSource().method_9226(() -> class_2561.method_43469(
                "commands.jobhuntingdread.clear", cleared), true);
        return count;
    }
}
