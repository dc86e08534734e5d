/*
 * Paces per-player dread on the server. tick tracks how long each online player has stayed within
 * 0.2 blocks of an anchor point, and once per second per player, staggered by entity id, runs
 * everySecond. everySecond syncs quest vision, toggles the UNEMPLOYED effect, and advances
 * interview progress. When the game rule, difficulty and dimension allow and the player lacks
 * HIRED, it also counts down cooldowns and spawns an application or a shovel through SpawnFinder.
 * Per-player state lives in the static STATES map keyed by UUID; state creates entries lazily and
 * forget drops them, while onDirectAttack and onApplicationGone reset progress and cooldowns.
 */
package com.norrodex.jobhuntingdread.world;

import com.norrodex.jobhuntingdread.DreadConfig;
import com.norrodex.jobhuntingdread.entity.DreadSenses;
import com.norrodex.jobhuntingdread.entity.JobApplicationEntity;
import com.norrodex.jobhuntingdread.entity.ShovelEntity;
import com.norrodex.jobhuntingdread.quest.QuestManager;
import com.norrodex.jobhuntingdread.registry.ModEffects;
import com.norrodex.jobhuntingdread.registry.ModEntities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1267;
import net.minecraft.class_1293;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

public final class DreadDirector {
    private DreadDirector() {
    }

    /**
     * Cooldowns are in ticks and start at 600 and 1200. everySecond subtracts 20 only while
     * spawning is enabled, so a new player needs 30 and 60 such seconds before the first
     * application or shovel roll.
     */
    public static final class PlayerState {
        class_243 anchor;
        int stillTicks;
        int applicationCooldown = 600;
        int shovelCooldown = 1200;
        public int interviewTicks;
        /**
         * Stores the day index from the last successful night-shift spawn. -1 cannot match the
         * non-negative quotient computed in everySecond, so the first night is always eligible.
         */
        long nightShiftDay = -1;
        /**
         * Boxed, so it can also be null. It is handed to QuestManager.syncVision along with the
         * rest of this state.
         */
        public Boolean visionSent;
        /**
         * Set when the unemployed message is shown and cleared when the effect is removed, so the
         * message appears once per unemployed stretch.
         */
        boolean unemployedWarned;

        public int stillTicks() {
            return stillTicks;
        }
    }

    /**
     * state adds an entry for any player it is asked about, and entries stay until forget removes
     * them.
     */
    private static final Map<UUID, PlayerState> STATES = new HashMap<>();

    public static PlayerState state(class_3222 player) {
        return STATES.computeIfAbsent(player.method_5667(), id -> new PlayerState());
    }

    public static void forget(class_3222 player) {
        STATES.remove(player.method_5667());
    }

    /**
     * Unlike state, this does not create an entry, so a player without one reads as not still.
     */
    public static boolean isStill(class_3222 player) {
        PlayerState s = STATES.get(player.method_5667());
        return s != null && s.stillTicks >= DreadConfig.STILL_TICKS_TO_RAGE;
    }

    public static void tick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            PlayerState s = state(player);
            // Moving more than 0.2 blocks (squared distance above 0.04), being dead, or having no
            // anchor yet resets the anchor to the current position and the counter to zero;
            // otherwise the counter grows by one per tick. For example, a 0.15-block drift gives
            // 0.0225, which still counts as standing still.
            if (s.anchor == null || player.method_19538().method_1025(s.anchor) > 0.04D
                    || !player.method_5805()) {
                s.anchor = player.method_19538();
                s.stillTicks = 0;
            } else {
                s.stillTicks++;
            }

            // Adding the entity id spreads players across ticks. A player with id 7 runs when the
            // tick count plus 7 is a multiple of 20.
            if ((server.method_3780() + player.method_5628()) % 20 != 0) continue;
            everySecond(player, s);
        }
    }

    private static void everySecond(class_3222 player, PlayerState s) {
        class_3218 level = player.method_51469();

        // Vision sync and employment run before the victim check, so they run for every player;
        // everything after is skipped for players that isValidVictim rejects.
        QuestManager.syncVision(player, s);
        updateEmployment(player, s);

        if (!DreadSenses.isValidVictim(player)) return;

        updateInterview(player, s, level);

        boolean enabled = level.method_8450().method_8355(DreadConfig.RULE_DREAD_SPAWNING)
                && level.method_8407() != class_1267.field_5801
                && level.method_27983() == class_1937.field_25179;
        // A HIRED player returns here, before the decrements, so their cooldowns freeze rather
        // than run down.
        if (!enabled || player.method_6059(ModEffects.HIRED)) return;

        // Subtracting 20 keeps the cooldowns in ticks, because this runs once every 20 ticks.
        s.applicationCooldown -= 20;
        s.shovelCooldown -= 20;

        class_5819 random = level.method_8409();
        boolean dark = DreadSenses.isDark(level, player.method_24515());
        boolean night = level.method_23886();

        // An application is rolled only at night or in darkness, and only when none already tracks
        // this player within range. A failed roll leaves the cooldown at or below zero, so it
        // rolls again next second. A failed spawn waits 100 ticks. A success sets only 20, since
        // the existing-application check blocks new spawns while that one lives.
        if (s.applicationCooldown <= 0 && (night || dark)
                && findApplicationFor(level, player) == null) {
            // The interview chance replaces the normal one only when the interview quest is active
            // and the player stands in darkness.
            boolean interview = QuestManager.interviewActive(player) && dark;
            float chance = interview ? DreadConfig.APPLICATION_CHANCE_INTERVIEW : DreadConfig.APPLICATION_CHANCE;
            if (random.method_43057() < chance) {
                s.applicationCooldown = spawnApplication(level, player, false) != null ? 20 : 100;
            }
        }

        // Integer division gives a day index; for example, time 50000 is day 2. nightShiftDay only
        // changes on success, so a failed night-shift spawn is retried every second that day.
        long day = level.method_8532() / 24000L;
        if (QuestManager.nightShiftActive(player) && QuestManager.isNightShiftTime(level)
                && s.nightShiftDay != day && findShovelFor(level, player) == null) {
            if (spawnShovel(level, player, true, false) != null) {
                s.nightShiftDay = day;
                player.method_43496(class_2561.method_43471("message.jobhuntingdread.night_shift.start")
                        .method_27692(class_124.field_1065));
            }
            // This returns whenever the night-shift conditions hold, even if spawning failed, so
            // the ordinary underground shovel roll is skipped that second.
            return;
        }

        boolean underground = !level.method_8311(player.method_24515())
                && player.method_23318() < level.method_8615();
        // The && chain stops early, so findShovelFor, the random draw and spawnShovel run only
        // after the cheaper checks pass, and no random value is drawn while a shovel exists.
        if (s.shovelCooldown <= 0 && dark && underground
                && findShovelFor(level, player) == null && random.method_43057() < DreadConfig.SHOVEL_CHANCE
                && spawnShovel(level, player, false, false) != null) {
            // Only a successful spawn resets the cooldown, to a random value between
            // SHOVEL_COOLDOWN_MIN and SHOVEL_COOLDOWN_MAX. Otherwise it stays at or below zero and
            // is tried again next second.
            s.shovelCooldown = class_3532.method_15395(random,
                    DreadConfig.SHOVEL_COOLDOWN_MIN, DreadConfig.SHOVEL_COOLDOWN_MAX);
        }
    }

    private static void updateEmployment(class_3222 player, PlayerState s) {
        class_1293 current = player.method_6112(ModEffects.UNEMPLOYED);
        boolean rule = player.method_51469().method_8450().method_8355(DreadConfig.RULE_UNEMPLOYMENT);
        // A player counts as employed if any one of these holds: the rule is off, isValidVictim
        // rejects them, they have HIRED, or hasWorkTool is true.
        boolean employed = !rule || !DreadSenses.isValidVictim(player)
                || player.method_6059(ModEffects.HIRED) || DreadSenses.hasWorkTool(player);

        if (!employed && current == null) {
            // Added with duration -1. Removal below also requires current.method_48559(), so an
            // UNEMPLOYED instance failing that check stays in place even once the player is
            // employed.
            player.method_6092(new class_1293(ModEffects.UNEMPLOYED,
                    -1, 0, true, false, true));
            if (!s.unemployedWarned) {
                s.unemployedWarned = true;
                player.method_7353(class_2561.method_43471("message.jobhuntingdread.unemployed")
                        .method_27692(class_124.field_1080), true);
            }
        } else if (employed && current != null && current.method_48559()) {
            player.method_6016(ModEffects.UNEMPLOYED);
            s.unemployedWarned = false;
        }
    }

    private static void updateInterview(class_3222 player, PlayerState s, class_3218 level) {
        if (!QuestManager.interviewActive(player)) return;
        JobApplicationEntity app = findApplicationFor(level, player);
        // Progress needs this player's tracked application to exist and be no more than 64 away.
        if (app == null || app.method_5739(player) > 64.0f) return;

        // In darkness, progress gains 20 ticks per second. Otherwise it pauses but keeps its value
        // and reports it.
        if (DreadSenses.isDark(level, player.method_24515())) {
            s.interviewTicks += 20;
            if (s.interviewTicks >= DreadConfig.INTERVIEW_TICKS) {
                // Reset before completeInterview, so progress never carries into a later
                // interview.
                s.interviewTicks = 0;
                QuestManager.completeInterview(player);
            } else {
                player.method_7353(class_2561.method_43469("message.jobhuntingdread.interview.progress",
                        clock(s.interviewTicks), clock(DreadConfig.INTERVIEW_TICKS))
                        .method_27692(class_124.field_1054), true);
            }
        } else {
            player.method_7353(class_2561.method_43469("message.jobhuntingdread.interview.paused",
                    clock(s.interviewTicks), clock(DreadConfig.INTERVIEW_TICKS))
                    .method_27692(class_124.field_1080), true);
        }
    }

    /**
     * Formats by whole seconds as m:ss. For example, 2430 ticks is 121 seconds, which prints as
     * 2:01.
     */
    private static String clock(int ticks) {
        int seconds = ticks / 20;
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    public static void onDirectAttack(class_3222 player) {
        PlayerState s = state(player);
        // Progress is wiped only if an interview is active and some progress exists, so the
        // failure message never appears when nothing was lost.
        if (QuestManager.interviewActive(player) && s.interviewTicks > 0) {
            s.interviewTicks = 0;
            player.method_7353(class_2561.method_43471("message.jobhuntingdread.interview.failed")
                    .method_27692(class_124.field_1061), true);
        }
    }

    public static void onApplicationGone(class_3222 player) {
        // A null player is ignored. During an interview the cooldown is the fixed
        // APPLICATION_COOLDOWN_INTERVIEW; otherwise it is drawn from the min/max range with the
        // player's own random source.
        if (player == null) return;
        PlayerState s = state(player);
        class_5819 random = player.method_59922();
        s.applicationCooldown = QuestManager.interviewActive(player)
                ? DreadConfig.APPLICATION_COOLDOWN_INTERVIEW
                : class_3532.method_15395(random,
                        DreadConfig.APPLICATION_COOLDOWN_MIN, DreadConfig.APPLICATION_COOLDOWN_MAX);
    }

    /**
     * Every application in the region vanishes, but a shovel is sunk and counted only if isActive
     * or isBuried is true. The return value is the number of entities affected.
     */
    public static int repelAround(class_3222 player, double radius) {
        class_3218 level = player.method_51469();
        int count = 0;
        for (JobApplicationEntity app : level.method_18467(JobApplicationEntity.class,
                player.method_5829().method_1014(radius))) {
            app.vanish(true);
            count++;
        }
        for (ShovelEntity shovel : level.method_18467(ShovelEntity.class,
                player.method_5829().method_1014(radius))) {
            if (!shovel.isActive() && !shovel.isBuried()) continue;
            shovel.startSinking();
            count++;
        }
        return count;
    }

    /**
     * Returns the first live application whose tracked player id matches this player. If several
     * match, list order decides and the others are ignored.
     */
    public static JobApplicationEntity findApplicationFor(class_3218 level, class_3222 player) {
        List<JobApplicationEntity> list = level.method_18023(ModEntities.JOB_APPLICATION,
                player.method_5829().method_1014(128.0),
                e -> e.method_5805() && player.method_5667().equals(e.getTrackedPlayerId()));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The same lookup as findApplicationFor, but for shovels and with 96.0 instead of 128.0.
     */
    public static ShovelEntity findShovelFor(class_3218 level, class_3222 player) {
        List<ShovelEntity> list = level.method_18023(ModEntities.SHOVEL,
                player.method_5829().method_1014(96.0),
                e -> e.method_5805() && player.method_5667().equals(e.getTrackedPlayerId()));
        return list.isEmpty() ? null : list.get(0);
    }

    // --- spawn helpers ---

    public static JobApplicationEntity spawnApplication(class_3218 level, class_3222 player, boolean manual) {
        // Returns null with nothing spawned when SpawnFinder finds no spot between STALK_MIN_DIST
        // and STALK_MAX_DIST, or when method_5883 yields null. Otherwise the entity is placed
        // facing the player, initialized, bound with track, and only then added to the level.
        Optional<class_243> spot = SpawnFinder.findStalkSpot(level, player, level.method_8409(),
                DreadConfig.STALK_MIN_DIST, DreadConfig.STALK_MAX_DIST);
        if (spot.isEmpty()) return null;
        JobApplicationEntity app = ModEntities.JOB_APPLICATION.method_5883(level);
        if (app == null) return null;
        class_243 pos = spot.get();
        app.method_5808(pos.field_1352, pos.field_1351, pos.field_1350,
                yawTowards(pos, player.method_19538()), 0);
        app.method_5943(level, level.method_8404(class_2338.method_49638(pos)),
                class_3730.field_16467, null);
        app.track(player, manual);
        level.method_8649(app);
        return app;
    }

    public static ShovelEntity spawnShovel(class_3218 level, class_3222 player, boolean nightShift, boolean manual) {
        // Looks for a burrow spot between 9.0 and 18.0, then centers the shovel on that block with
        // +0.5 on x and z before bury hands over the nightShift and manual flags.
        class_2338 stand = SpawnFinder.findBurrowSpot(level, player, level.method_8409(), 9.0, 18.0);
        if (stand == null) return null;
        ShovelEntity shovel = ModEntities.SHOVEL.method_5883(level);
        if (shovel == null) return null;
        shovel.method_5808(stand.method_10263() + 0.5, stand.method_10264(), stand.method_10260() + 0.5,
                yawTowards(class_243.method_24955(stand), player.method_19538()), 0);
        shovel.method_5943(level, level.method_8404(stand), class_3730.field_16467, null);
        shovel.bury(stand, player, nightShift, manual);
        level.method_8649(shovel);
        return shovel;
    }

    /**
     * Multiplies the method_15349 result for the z and x differences by 57.2957763671875, the
     * radians-to-degrees factor, then subtracts 90 degrees.
     */
    public static float yawTowards(class_243 from, class_243 to) {
        return (float) (class_3532.method_15349(to.field_1350 - from.field_1350,
                to.field_1352 - from.field_1352) * 57.2957763671875) - 90.0f;
    }
}
