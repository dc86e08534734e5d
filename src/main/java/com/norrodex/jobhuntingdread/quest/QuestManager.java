/*
 * Grants and revokes data-pack advancements and derives quest gates from them. isDone, award and
 * revoke each look up the id through the server's advancement loader. award and revoke return
 * without effect when the id is missing, and award also logs a warning. The gate methods combine
 * isDone results so the chain advances in QUESTS order. syncVision sends VisionPayload only when
 * the unlocked state differs from the last value stored in the player's DreadDirector state, and
 * onJoin clears that value to force a resend.
 */
package com.norrodex.jobhuntingdread.quest;

import com.norrodex.jobhuntingdread.JobHuntingDreadMod;
import com.norrodex.jobhuntingdread.network.VisionPayload;
import com.norrodex.jobhuntingdread.world.DreadDirector;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_167;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

/**
 * Todas las quests son logros del datapack. Este manager solo los concede/revoca
 * y expone los "estados del jugador" que sirven de compuertas de la cadena.
 */
public final class QuestManager {

    private QuestManager() {}

    public static final class_2960 ROOT = JobHuntingDreadMod.id("quests/root");
    public static final class_2960 NO_PRIOR_EXPERIENCE = JobHuntingDreadMod.id("quests/no_prior_experience");
    public static final class_2960 INTERVIEW_UNDER_PRESSURE = JobHuntingDreadMod.id("quests/interview_under_pressure");
    public static final class_2960 EXTRA_NIGHT_SHIFT = JobHuntingDreadMod.id("quests/extra_night_shift");

    /** Orden de la cadena. */
    public static final class_2960[] QUESTS = {NO_PRIOR_EXPERIENCE, INTERVIEW_UNDER_PRESSURE, EXTRA_NIGHT_SHIFT};

    public static boolean isDone(class_3222 player, class_2960 id) {
        // A missing advancement counts as not done instead of failing.
        class_8779 holder = player.field_13995.method_3851().method_12896(id);
        return holder != null && player.method_14236().method_12882(holder).method_740();
    }

    public static void award(class_3222 player, class_2960 id) {
        class_8779 holder = player.field_13995.method_3851().method_12896(id);
        if (holder == null) {
            JobHuntingDreadMod.LOG.warn("Falta el logro {} (¿datapack desactivado?)", id);
            return;
        }
        // The criteria names are copied into a list before granting, so the loop does not iterate
        // the progress object while granting changes it.
        List<String> remaining = new ArrayList<>();
        player.method_14236().method_12882(holder).method_731().forEach(remaining::add);
        for (String criterion : remaining) {
            player.method_14236().method_12878(holder, criterion);
        }
    }

    public static void revoke(class_3222 player, class_2960 id) {
        class_8779 holder = player.field_13995.method_3851().method_12896(id);
        if (holder == null) return;
        class_167 progress = player.method_14236().method_12882(holder);
        // This uses the same copy-then-loop pattern as award, over the criteria already obtained,
        // so afterwards none remain obtained.
        List<String> done = new ArrayList<>();
        progress.method_734().forEach(done::add);
        for (String criterion : done) {
            player.method_14236().method_12883(holder, criterion);
        }
    }

    // ---- Estados del jugador (compuertas de la cadena) ----

    /** Quest 1 cumplida: visión desbloqueada. */
    public static boolean visionUnlocked(class_3222 player) {
        return isDone(player, NO_PRIOR_EXPERIENCE);
    }

    /** Quest 2 activa: falta la entrevista. */
    public static boolean interviewActive(class_3222 player) {
        // Example: with quest 1 done and quest 2 not done this gives true; once quest 2 is awarded
        // it turns false.
        return isDone(player, NO_PRIOR_EXPERIENCE) && !isDone(player, INTERVIEW_UNDER_PRESSURE);
    }

    /** Quest 3 activa: falta el turno nocturno. */
    public static boolean nightShiftActive(class_3222 player) {
        // This gate depends on quest 2 rather than quest 1, so it is true only between awarding
        // quest 2 and awarding quest 3.
        return isDone(player, INTERVIEW_UNDER_PRESSURE) && !isDone(player, EXTRA_NIGHT_SHIFT);
    }

    /** Horario del turno nocturno: ticks 13000 a 22999 del día. */
    public static boolean isNightShiftTime(class_1937 world) {
        // Time is reduced to a 24000-tick day: at 37000 the remainder is 13000 and the shift is
        // on, while at 23000 it is off.
        long time = world.method_8532() % 24000L;
        return time >= 13000L && time < 23000L;
    }

    // ---- Sync de visión ----

    public static void onJoin(class_3222 player) {
        // Fuerza a reenviar el estado real en el próximo sync.
        DreadDirector.state(player).visionSent = null;
    }

    public static void syncVision(class_3222 player, DreadDirector.PlayerState state) {
        boolean unlocked = visionUnlocked(player);
        // visionSent is a Boolean where null means nothing has been sent yet, so the first call
        // after joining always passes this check.
        if (state.visionSent != null && state.visionSent == unlocked) return;
        // Returning here, before visionSent is stored, leaves it unchanged, so a later call tries
        // again.
        if (!ServerPlayNetworking.canSend(player, VisionPayload.TYPE)) return; // cliente sin el mod
        // The unlock message appears only for a change seen after an earlier send, so never on the
        // first sync after joining and never for a revoke.
        if (state.visionSent != null && unlocked) {
            player.method_43496(class_2561.method_43471("message.jobhuntingdread.vision_unlocked")
                    .method_27692(class_124.field_1062));
        }
        state.visionSent = unlocked;
        ServerPlayNetworking.send(player, new VisionPayload(unlocked));
    }

    // ---- Hooks de eventos del juego ----

    public static void completeInterview(class_3222 player) {
        award(player, INTERVIEW_UNDER_PRESSURE);
        player.method_43496(class_2561.method_43471("message.jobhuntingdread.interview.passed")
                .method_27692(class_124.field_1060));
    }

    /** Turno nocturno: solo cuenta una victoria limpia y en horario nocturno. */
    public static void onShovelDefeated(class_3222 player, boolean clean) {
        // Outside the active quest window nothing happens, not even a message.
        if (!nightShiftActive(player)) return;
        if (!clean) {
            player.method_43496(class_2561.method_43471("message.jobhuntingdread.night_shift.dirty")
                    .method_27692(class_124.field_1080));
        } else if (!isNightShiftTime(player.method_37908())) {
            player.method_43496(class_2561.method_43471("message.jobhuntingdread.night_shift.daytime")
                    .method_27692(class_124.field_1080));
        } else {
            award(player, EXTRA_NIGHT_SHIFT);
        }
    }
}
