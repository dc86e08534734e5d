/*
 * Holds fixed tuning numbers (tick counts, block distances, speeds and per-roll chances) plus two
 * rule keys that stay null until registerGameRules fills them during startup.
 */
package com.norrodex.jobhuntingdread;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.minecraft.class_1928;

/** Central tunables for the Job Hunting Dreads. */
public final class DreadConfig {

    private DreadConfig() {}

    // --- World / spawning ---
    public static final int DARK_LIGHT_LEVEL = 7;
    public static final double STALK_MIN_DIST = 26.0;
    public static final double STALK_MAX_DIST = 38.0;
    /**
     * At 20 ticks per second, 40 ticks is two seconds and 200 ticks is ten seconds; the MIN/MAX
     * pairs are written so that each MIN is not above its MAX.
     */
    public static final int STARE_TICKS_TO_VANISH = 40;
    public static final int STILL_TICKS_TO_RAGE = 200;
    public static final int STALK_TICKS_MIN = 900;
    public static final int STALK_TICKS_MAX = 1800;
    public static final int RELOCATE_TICKS_MIN = 300;
    public static final int RELOCATE_TICKS_MAX = 520;
    public static final int WHISPER_TICKS_MIN = 800;
    public static final int WHISPER_TICKS_MAX = 1400;
    public static final double WHISPER_RANGE = 25.0;
    public static final double WHISPER_SPEED = 0.7;

    // --- Contract ---
    public static final double CHARGE_SPEED = 1.55;
    public static final int CHARGE_MAX_TICKS = 500;
    public static final int CHARGE_MAX_HITS = 2;
    /**
     * DreadHud reads this to time its stamp, taking this value minus the effect's remaining ticks,
     * floored at zero; with 150 ticks left that gives 50 elapsed.
     */
    public static final int CONTRACT_BLINDNESS_TICKS = 200;
    public static final int HIT_BLINDNESS_TICKS = 60;

    // --- Burial / shovel ---
    public static final int BURIED_TICKS = 100;
    public static final int EMERGE_TICKS = 40;
    public static final int SINK_TICKS = 50;
    public static final double LURK_SPEED = 0.8;
    public static final double HUNT_SPEED = 1.3;
    public static final double SHOVEL_PROVOKE_RANGE = 48.0;
    public static final int TUNNEL_RESTORE_TICKS = 600;
    public static final int IMMOBILIZED_TICKS = 80;
    public static final int PIT_RESTORE_TICKS = 140;
    public static final int BURY_COOLDOWN_TICKS = 260;

    // --- Damage ---
    public static final float BURY_DAMAGE = 4.0f;

    // --- Director tuning ---
    public static final float APPLICATION_CHANCE = 0.03f;
    public static final float APPLICATION_CHANCE_INTERVIEW = 0.35f;
    public static final int APPLICATION_COOLDOWN_MIN = 1200;
    public static final int APPLICATION_COOLDOWN_MAX = 2400;
    public static final int APPLICATION_COOLDOWN_INTERVIEW = 200;
    public static final float SHOVEL_CHANCE = 0.007f;
    public static final int SHOVEL_COOLDOWN_MIN = 3600;
    public static final int SHOVEL_COOLDOWN_MAX = 6000;

    // --- Contract intent window (ticks) ---
    public static final int INTERVIEW_TICKS = 3600;   // 3 min
    public static final int HIRED_TICKS = 1200;       // 1 min

    // --- Signature ---
    public static final double SIGNATURE_REPEL_RADIUS = 40.0;
    public static final int SIGNATURE_COOLDOWN_TICKS = 400;

    // --- Loot ---
    public static final float PAGE_CHANCE_DARK_STRUCTURES = 0.35f;
    public static final float PAGE_CHANCE_VILLAGES = 0.20f;

    // --- Game rules ---
    public static class_1928.class_4313<class_1928.class_4310> RULE_DREAD_SPAWNING;
    public static class_1928.class_4313<class_1928.class_4310> RULE_UNEMPLOYMENT;

    public static void registerGameRules() {
        // Both rules are registered through Fabric's GameRuleRegistry as boolean rules that
        // default to true, under the keys jhdDreadSpawning and jhdUnemployment.
        RULE_DREAD_SPAWNING = GameRuleRegistry.register("jhdDreadSpawning",
                class_1928.class_5198.field_24096, GameRuleFactory.createBooleanRule(true));
        RULE_UNEMPLOYMENT = GameRuleRegistry.register("jhdUnemployment",
                class_1928.class_5198.field_24094, GameRuleFactory.createBooleanRule(true));
    }
}
