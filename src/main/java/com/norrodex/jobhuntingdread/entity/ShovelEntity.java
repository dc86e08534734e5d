/*
 * Runs a hostile mob through a four-stage life: buried, emerging, active and sinking. The stage is
 * a synced byte, and each server update dispatches on it to one stage handler. While active it
 * picks a victim, either its bound player or, for free-roaming spawns, the nearest valid player,
 * and may switch to anyone holding a shovel nearby. It hunts by tunnelling through temporary
 * blocks and burying the player in a temporary pit. Three nested goal classes gate vanilla-style
 * goals on the stage. Player hits are sorted into clean and dirty sets, which decide the quest
 * outcome on death.
 */
package com.norrodex.jobhuntingdread.entity;

import com.norrodex.jobhuntingdread.DreadConfig;
import com.norrodex.jobhuntingdread.quest.QuestManager;
import com.norrodex.jobhuntingdread.registry.ModEffects;
import com.norrodex.jobhuntingdread.registry.ModParticles;
import com.norrodex.jobhuntingdread.registry.ModSounds;
import com.norrodex.jobhuntingdread.world.TemporaryBlocks;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_11;
import net.minecraft.class_124;
import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_8103;
import net.minecraft.class_8111;

import org.jetbrains.annotations.Nullable;

/**
 * A giant animated shovel. It waits buried below ground, rises out of the dirt near its victim,
 * slams them, tunnels toward them and buries them in a temporary pit.
 */
public class ShovelEntity extends class_1588 {

    /**
     * Stage values stored in DATA_STATE; every stage except STATE_ACTIVE makes the entity
     * intangible through setState.
     */
    public static final byte STATE_BURIED = 0;
    public static final byte STATE_EMERGING = 1;
    public static final byte STATE_ACTIVE = 2;
    public static final byte STATE_SINKING = 3;

    /**
     * Status bytes broadcast with method_8421 and turned into animation counters by method_5711;
     * any other byte goes to the superclass.
     */
    public static final byte EVENT_SLAM = 4;
    public static final byte EVENT_BURY = 70;

    /**
     * Synced stage byte; its default is STATE_ACTIVE, so an instance never passed through bury
     * starts out tangible.
     */
    private static final class_2940<Byte> DATA_STATE =
            class_2945.method_12791(ShovelEntity.class, class_2943.field_13319);

    /**
     * Updates spent in the current stage; setState resets it, and the stage handlers compare it
     * with the DreadConfig durations.
     */
    private int stateTicks;
    /**
     * Ground height given to bury; emerging rises from 2.3 below it to it, and buried or emerging
     * dust is sampled here.
     */
    private double surfaceY;
    @Nullable
    private UUID trackedPlayer;
    /** Spawned by command, egg or summon rather than by a job — roams freely. */
    private boolean manual;
    /** Night Shift job — tied to night; dawn sends it back underground. */
    private boolean nightShift;

    /**
     * Counted down every active update even while still, so it can go negative; the next movement
     * plays the scrape sound at once.
     */
    private int dragCooldown;
    /**
     * Starts at 60 so a fresh shovel cannot bury during its first 60 active updates; failed bury
     * checks set it to 40.
     */
    private int buryCooldown = 60;
    private int digCooldown;
    private int idleTicks;
    private int huntTicks;
    /** Pause after a bury before melee attacks resume. */
    private int attackPause;
    /**
     * A player can be in both sets; isCleanFor counts a player as clean only with at least one
     * clean hit and no dirty hit. Neither set is written to NBT.
     */
    private final Set<UUID> cleanHitters = new HashSet<>();
    private final Set<UUID> dirtyHitters = new HashSet<>();
    /**
     * Client-side animation counters, set by method_5711 and counted down in method_6007.
     */
    public int slamAnimTicks;
    public int buryAnimTicks;

    public ShovelEntity(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 20;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 60.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 7.0)
                .method_26868(class_5134.field_23724, 8.0)
                .method_26868(class_5134.field_23725, 2.0)
                .method_26868(class_5134.field_23717, 40.0)
                .method_26868(class_5134.field_23718, 0.8)
                .method_26868(class_5134.field_47761, 1.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Registers the default stage, which matches the fallback used when NBT has no DreadState.
        builder.method_56912(DATA_STATE, STATE_ACTIVE);
    }

    @Override
    protected void method_5959() {
        // HuntGoal runs only while hostile, LurkGoal only while calm with a victim, and the two
        // wrapped goals only while calm with no victim, so the stage decides which goal can start.
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(1, new HuntGoal(this));
        field_6201.method_6277(2, new LurkGoal(this));
        field_6201.method_6277(5, new ActiveOnly(this, new class_1394(this, 0.6)));
        field_6201.method_6277(6, new ActiveOnly(this, new class_1361(this, class_1657.class, 16.0f)));
    }

    public byte getState() {
        return field_6011.method_12789(DATA_STATE);
    }

    public boolean isActive() {
        return getState() == STATE_ACTIVE;
    }

    public boolean isBuried() {
        return getState() == STATE_BURIED;
    }

    public int getStateTicks() {
        return stateTicks;
    }

    @Nullable
    public UUID getTrackedPlayerId() {
        return trackedPlayer;
    }

    /**
     * Any stage but active turns on the noclip flag and the method_5875 flag, zeroes velocity,
     * stops navigation, clears the target and drops the aggressive flag. Because stateTicks is
     * reset here, callers restoring a saved count must assign it after calling this.
     */
    private void setState(byte state) {
        field_6011.method_12778(DATA_STATE, state);
        stateTicks = 0;
        // Noclip unless fully emerged.
        boolean ghost = state != STATE_ACTIVE;
        this.field_5960 = ghost;
        method_5875(ghost);
        if (ghost) {
            method_18799(class_243.field_1353);
            method_5942().method_6340();
            method_5980(null);
            method_19540(false);
        }
    }

    /** Spawn buried at {@code surface}, to hunt {@code victim}. */
    public void bury(class_2338 surface, class_3222 victim, boolean nightShift, boolean manual) {
        // Stage is set before the move so the entity is already noclip when it is placed 2.3
        // blocks down, at the block centre, matching emergingTick's starting height.
        this.surfaceY = surface.method_10264();
        this.trackedPlayer = victim.method_5667();
        this.nightShift = nightShift;
        this.manual = manual;
        setState(STATE_BURIED);
        // Start below ground.
        method_5814(surface.method_10263() + 0.5, surface.method_10264() - 2.3, surface.method_10260() + 0.5);
    }

    /** Sink back underground and despawn. */
    public void startSinking() {
        // A second call while sinking would restart stateTicks and replay the sound; client
        // instances never change the stage.
        if (getState() == STATE_SINKING || method_37908().field_9236) {
            return;
        }
        setState(STATE_SINKING);
        method_5783(ModSounds.SHOVEL_DIG, 1.4f, 0.8f);
    }

    @Nullable
    public class_3222 victim() {
        // Client side always yields null. A job shovel keeps only its tracked player and gives up
        // once that player is invalid or gone. A manual shovel falls back to the nearest valid
        // player within 40 blocks when its tracked player fails or was never set.
        if (!(method_37908() instanceof class_3218 sl)) {
            return null;
        }
        if (trackedPlayer != null) {
            class_1657 player = sl.method_18470(trackedPlayer);
            if (player instanceof class_3222 sp && DreadSenses.isValidVictim(sp)) {
                return sp;
            }
            if (!manual) {
                return null; // bound job-boss lost their worker
            }
        }
        if (!manual) {
            return null;
        }
        class_1657 nearest = sl.method_8604(method_23317(), method_23318(), method_23321(), 40.0,
                e -> e instanceof class_1657 p && DreadSenses.isValidVictim(p));
        return nearest instanceof class_3222 sp ? sp : null;
    }

    // --- Core loop --------------------------------------------------------

    @Override
    protected void method_5958() {
        super.method_5958();
        // Counted before dispatch, so the first update in a new stage sees stateTicks equal to 1.
        stateTicks++;

        switch (getState()) {
            case STATE_BURIED -> buriedTick();
            case STATE_EMERGING -> emergingTick();
            case STATE_SINKING -> sinkingTick();
            default -> activeTick();
        }
    }

    private void buriedTick() {
        method_18799(class_243.field_1353);
        // Ghostly drag hiss from below.
        if (stateTicks % 40 == 1) {
            method_5783(ModSounds.SHOVEL_DRAG, 1.6f, 0.75f + field_5974.method_43057() * 0.2f);
        }
        // Dust puffs where it drags beneath the ground.
        if (stateTicks % 6 == 0) {
            groundParticles(3, 0.6);
        }
        if (stateTicks >= DreadConfig.BURIED_TICKS) {
            setState(STATE_EMERGING);
            method_5783(ModSounds.SHOVEL_DIG, 1.6f, 0.9f);
        }
    }

    private void emergingTick() {
        // Rise out of the ground over ~2s.
        double progress = Math.min(1.0, stateTicks / (double) DreadConfig.EMERGE_TICKS);
        // Linear rise. With an EMERGE_TICKS of 40, update 10 gives progress 0.25, so y = surfaceY
        // - 2.3 + 0.575 = surfaceY - 1.725. At progress 1 it snaps exactly to surfaceY before
        // turning active.
        double y = surfaceY - 2.3 + (2.3 * progress);
        method_5814(method_23317(), y, method_23321());
        method_18799(class_243.field_1353);
        if (stateTicks % 2 == 0) {
            groundParticles(8, 0.5);
        }
        if (stateTicks % 12 == 0) {
            method_5783(ModSounds.SHOVEL_DIG, 1.2f, 0.8f + field_5974.method_43057() * 0.3f);
        }
        if (progress >= 1.0) {
            method_5814(method_23317(), surfaceY, method_23321());
            setState(STATE_ACTIVE);
            method_5783(ModSounds.SHOVEL_CLANG, 2.0f, 0.7f);
        }
    }

    private void sinkingTick() {
        // Sinks 0.05 blocks per update with no physics, because noclip is on. With a SINK_TICKS of
        // 60 it descends 3 blocks before method_31472 removes it.
        method_5814(method_23317(), method_23318() - 0.05, method_23321());
        method_18799(class_243.field_1353);
        if (stateTicks % 2 == 0) {
            groundParticles(6, 0.5);
        }
        if (stateTicks >= DreadConfig.SINK_TICKS) {
            method_31472();
        }
    }

    /** Dirt puffs where the spade meets the ground (the surface while buried or emerging). */
    private void groundParticles(int count, double spread) {
        if (!(method_37908() instanceof class_3218 sl)) {
            return;
        }
        // Buried or emerging dust uses the stored surface; sinking and active use the floor of the
        // current height. The sampled block lies half a block below, and nothing spawns when its
        // state reports method_26215.
        double y = getState() != STATE_SINKING && getState() != STATE_ACTIVE ? surfaceY : Math.floor(method_23318());
        class_2338 groundPos = class_2338.method_49637(method_23317(), y - 0.5, method_23321());
        class_2680 ground = sl.method_8320(groundPos);
        if (ground.method_26215()) {
            return;
        }
        sl.method_14199(new class_2388(class_2398.field_11217, ground),
                method_23317(), y + 0.1, method_23321(), count, spread, 0.1, spread, 0.15);
    }

    private void activeTick() {
        // Both timers only tick down in the active stage, so burial or sinking time does not
        // shorten them.
        if (attackPause > 0) {
            attackPause--;
        }
        if (buryCooldown > 0) {
            buryCooldown--;
        }

        class_3222 v = victim();
        // Shovel wielders are hostile targets: get near with one and it comes after you.
        class_3222 provoker = findShovelWielder();
        // A shovel holder overrides the current victim unless the entity is already hostile toward
        // that same player; startHunting plays the clang only if it was calm.
        if (provoker != null && (!method_6510() || method_5968() != provoker)) {
            this.trackedPlayer = provoker.method_5667();
            v = provoker;
            startHunting(provoker);
        }
        if (v == null) {
            // Nobody to hunt — calm down; a job shovel sinks after being alone too long.
            method_19540(false);
            method_5980(null);
            // Only job shovels count idle updates, and the counter is pre-incremented, so sinking
            // starts on the 201st consecutive update with no victim; any update with a victim
            // resets it.
            if (!manual && ++idleTicks > 200) { // ~10s truly alone, then go home
                startSinking();
            }
            return;
        }
        idleTicks = 0;

        // This applies to manual shovels too: a victim with the HIRED effect sends the shovel
        // away.
        if (v.method_6059(ModEffects.HIRED)) {
            startSinking();
            return;
        }

        final double dist = method_5739(v);
        // Job-boss constraints (manual shovels are free roamers).
        if (!manual) {
            if (dist > 64.0) {
                startSinking();
                return;
            }
            // The dawn message goes only to the current victim, just before sinking.
            if (nightShift && !QuestManager.isNightShiftTime(method_37908())) {
                v.method_43496(class_2561.method_43471("message.jobhuntingdread.night_shift.dawn")
                        .method_27692(class_124.field_1080));
                startSinking();
                return;
            }
            if (!nightShift && method_37908().method_8530() && method_37908().method_8311(method_24515())) {
                startSinking(); // retreats from daylight
                return;
            }
        }

        if (!method_6510()) {
            boolean close = dist < 4.0;
            // A calm shovel turns hostile within 4 blocks, within 12 blocks when the victim's
            // block is dark, or when method_6065 reports the victim.
            boolean darkAndNear = dist < 12.0 && DreadSenses.isDark(method_37908(), v.method_24515());
            if (close || darkAndNear || method_6065() == v) {
                startHunting(v);
            }
        } else {
            huntTicks++;
            // && binds tighter than ||, so the victim is lost beyond 40 blocks, or beyond 24
            // blocks when out of sight after more than 200 hunt updates. At 30 blocks, unseen, on
            // update 201 it is lost, but holding a shovel keeps the pursuit going anyway.
            boolean lost = dist > 40.0 || dist > 24.0 && !method_6057(v) && huntTicks > 200;
            if (!lost || DreadSenses.isHoldingShovel(v)) {
                if (method_5968() != v) {
                    method_5980(v);
                }
                tunnelTowards(v);
                tryBury(v);
            } else {
                method_19540(false);
                method_5980(null);
            }
        }

        // Scraping while it moves.
        if (--dragCooldown <= 0 && method_18798().method_37268() > 0.0009) {
            dragCooldown = 55;
            method_5783(ModSounds.SHOVEL_DRAG, 1.2f, 0.85f + field_5974.method_43057() * 0.3f);
        }
    }

    /** Nearest player (within 48 blocks) holding a shovel. */
    @Nullable
    private class_3222 findShovelWielder() {
        // The configured range is squared before it is compared with method_5858 results. Only
        // players passing both DreadSenses checks are candidates, and the closest one wins.
        double range = DreadConfig.SHOVEL_PROVOKE_RANGE * DreadConfig.SHOVEL_PROVOKE_RANGE;
        class_3222 best = null;
        double bestDist = Double.MAX_VALUE;
        // The cast assumes a server level; callers reach this only from activeTick.
        for (class_3222 p : ((class_3218) method_37908()).method_18456()) {
            double d = method_5858(p);
            if (d < range && d < bestDist && DreadSenses.isValidVictim(p) && DreadSenses.isHoldingShovel(p)) {
                bestDist = d;
                best = p;
            }
        }
        return best;
    }

    /**
     * Resets huntTicks on every call, so re-provoking renews the 200-update grace before the
     * out-of-sight loss rule can apply.
     */
    private void startHunting(class_3222 v) {
        boolean wasCalm = !method_6510();
        method_5980(v);
        method_19540(true);
        huntTicks = 0;
        if (wasCalm) { // clang only when it first turns hostile
            method_5783(ModSounds.SHOVEL_CLANG, 2.0f, 0.6f + field_5974.method_43057() * 0.2f);
        }
    }

    /** Open a temporary tunnel toward the player and walk through it. */
    private void tunnelTowards(class_3222 v) {
        // The cooldown is pre-decremented each hunt update; nothing is dug within 1.8 blocks of
        // the victim, leaving close range to melee and tryBury.
        if (--digCooldown > 0 || method_5739(v) < 1.8) {
            return;
        }
        class_3218 sl = (class_3218) method_37908();

        class_11 path = method_5942().method_6345();
        boolean noPath = path == null || method_5942().method_6357();
        if (noPath) {
            // Without a usable path, the move control steers straight at the victim so the entity
            // presses against whatever is in the way.
            method_5962().method_6239(v.method_23317(), v.method_23318(), v.method_23321(), DreadConfig.HUNT_SPEED);
        }
        boolean blocked = field_5976 || noPath || method_5942().method_31267();
        // When movement is unobstructed it rechecks only after 10 updates.
        if (!blocked) {
            digCooldown = 10;
            return;
        }

        // Dig the tunnel through whatever needs to break: chest height ahead of the spade's tip.
        class_243 dir = new class_243(v.method_23317() - method_23317(), 0.0, v.method_23321() - method_23321())
                .method_1029();
        // A point 0.9 blocks ahead along the flat unit vector toward the victim, just above the
        // entity's feet; that block and the one above it are dug, making a two-high passage.
        class_2338 front = class_2338.method_49637(method_23317() + dir.field_1352 * 0.9, method_23318() + 0.2,
                method_23321() + dir.field_1350 * 0.9);
        boolean dug = false;
        for (int h = 0; h < 2; h++) {
            dug |= TemporaryBlocks.digTunnel(sl, front.method_10086(h), DreadConfig.TUNNEL_RESTORE_TICKS);
        }
        // Player above: break upward to keep pursuing.
        if (v.method_23318() > method_23318() + 1.5) {
            // Opens the block two above its own position when the victim is more than 1.5 blocks
            // higher; a lower victim instead gets the block below the front point opened.
            dug |= TemporaryBlocks.digTunnel(sl, method_24515().method_10086(2), DreadConfig.TUNNEL_RESTORE_TICKS);
        }
        // Player below: shaft down.
        if (v.method_23318() < method_23318() - 1.5) {
            dug |= TemporaryBlocks.digTunnel(sl, front.method_10074(), DreadConfig.TUNNEL_RESTORE_TICKS);
        }

        // A successful dig swings, plays the sound, broadcasts the slam animation and retries
        // after 8 updates; a fruitless attempt waits 12.
        if (dug) {
            method_6104(class_1268.field_5808);
            method_5783(ModSounds.SHOVEL_DIG, 1.0f, 0.9f + field_5974.method_43057() * 0.2f);
            method_37908().method_8421(this, EVENT_SLAM);
            method_5942().method_6356();
            digCooldown = 8;
        } else {
            digCooldown = 12;
        }
    }

    /**
     * Bury the player: dig a temporary pit under their feet and drop them in, immobilized.
     */
    private void tryBury(class_3222 v) {
        // Requires no cooldown, a victim within 2.6 blocks and on the ground, and a victim not
        // already immobilized.
        if (buryCooldown > 0 || method_5739(v) > 2.6 || !v.method_24828() || v.method_6059(ModEffects.IMMOBILIZED)) {
            return;
        }
        class_3218 sl = (class_3218) method_37908();
        class_2338 feet = v.method_24515();
        class_2338 top = feet.method_10074();
        // With feet at y=64, top is 63, bottom (the landing spot) is 62, and floor is 61, which
        // must pass method_26206 on the upward face. Otherwise, or if digPit fails, it retries
        // after 40 updates.
        class_2338 floor = feet.method_10087(3);
        if (!sl.method_8320(floor).method_26206(sl, floor, class_2350.field_11036)) {
            buryCooldown = 40;
            return;
        }
        if (!TemporaryBlocks.digPit(sl, top, DreadConfig.PIT_RESTORE_TICKS)) {
            buryCooldown = 40;
            return;
        }

        // Drop the player into the pit, immobilized.
        class_2338 bottom = feet.method_10087(2);
        // Moves the player through their network handler to the block centre at the pit bottom,
        // keeping their yaw and pitch.
        v.field_13987.method_14363(bottom.method_10263() + 0.5, bottom.method_10264(), bottom.method_10260() + 0.5,
                v.method_36454(), v.method_36455());
        v.method_37222(new class_1293(ModEffects.IMMOBILIZED, DreadConfig.IMMOBILIZED_TICKS, 0, false, true, true),
                this);
        v.method_5643(method_48923().method_48812(this), DreadConfig.BURY_DAMAGE);

        method_37908().method_8421(this, EVENT_BURY);
        method_5783(ModSounds.SHOVEL_BURY, 2.0f, 0.9f);
        sl.method_14199(class_2398.field_17430, v.method_23317(), v.method_23318() + 1.5, v.method_23321(), 6, 0.3,
                0.2, 0.3, 0.01);

        // After a bury, attackPause blocks HuntGoal melee for 40 updates through canAttackNow.
        buryCooldown = DreadConfig.BURY_COOLDOWN_TICKS;
        attackPause = 40;
    }

    /** True once the pause after a bury has run out. */
    boolean canAttackNow() {
        return attackPause <= 0;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // The server returns here at once. The client always counts the animation timers down, but
        // spawns sparks only while active.
        if (!method_37908().field_9236 || !isActive()) {
            if (method_37908().field_9236) {
                if (slamAnimTicks > 0) {
                    slamAnimTicks--;
                }
                if (buryAnimTicks > 0) {
                    buryAnimTicks--;
                }
            }
            return;
        }
        if (slamAnimTicks > 0) {
            slamAnimTicks--;
        }
        if (buryAnimTicks > 0) {
            buryAnimTicks--;
        }
        // Sparks streaming off the spade while it scrapes along.
        if (field_42108.method_48566() > 0.15F && field_5974.method_43048(3) == 0) {
            float yaw = field_6283 * 0.017453292F;
            double bx = method_23317() + class_3532.method_15374(yaw) * 1.3 - class_3532.method_15362(yaw) * 0.45;
            double bz = method_23321() - class_3532.method_15362(yaw) * 1.3 - class_3532.method_15374(yaw) * 0.45;
            for (int i = 0; i < 2; i++) {
                method_37908().method_8406(ModParticles.RUST_SPARK,
                        bx, method_23318() + 0.08, bz,
                        (field_5974.method_43058() - 0.5) * 0.12,
                        0.08 + field_5974.method_43058() * 0.1,
                        (field_5974.method_43058() - 0.5) * 0.12);
            }
        }
    }

    @Override
    public void method_5711(byte id) {
        if (id == EVENT_SLAM) {
            // 10 and 16 are the lengths, in client updates, of the slam and bury animations
            // counted down in method_6007.
            slamAnimTicks = 10;
        } else if (id == EVENT_BURY) {
            buryAnimTicks = 16;
        } else {
            super.method_5711(id);
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Only a hit that landed broadcasts the slam and plays the clang.
        boolean hit = super.method_6121(target);
        if (hit) {
            method_37908().method_8421(this, EVENT_SLAM);
            method_5783(ModSounds.SHOVEL_CLANG, 1.2f, 1.0f + field_5974.method_43057() * 0.2f);
        }
        return hit;
    }

    @Override
    public class_238 method_5830() {
        // The model reaches well beyond its hitbox.
        return method_5829().method_1009(1.8, 0.5, 1.8);
    }

    // --- Immunities -------------------------------------------------------

    @Override
    public boolean method_5679(class_1282 source) {
        // Sources with this tag get through before any other check, even while buried, emerging or
        // sinking.
        if (source.method_48789(class_8103.field_42242)) {
            return false;
        }
        // Outside the active stage every other source is ignored; while active one further damage
        // type is also ignored.
        if (!isActive()) {
            return true;
        }
        if (source.method_49708(class_8111.field_42340)) {
            return true;
        }
        return super.method_5679(source);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Record player hits for the Night Shift clean-kill rule.
        if (!method_37908().field_9236 && !method_5679(source) && source.method_5529() instanceof class_3222 player) {
            recordHit(player, source);
        }
        boolean hurt = super.method_5643(source, amount);
        // A damaging player hit on a still-living shovel makes that player the tracked victim and
        // turns it hostile, even for a job shovel.
        if (hurt && method_5805() && source.method_5529() instanceof class_3222 player
                && DreadSenses.isValidVictim(player)) {
            this.trackedPlayer = player.method_5667();
            startHunting(player);
        }
        return hurt;
    }

    /** Night Shift rule: only direct hits with humble tools count as clean. */
    private void recordHit(class_3222 player, class_1282 source) {
        // Uses the weapon carried by the damage source, or else the player's held item from
        // method_6047.
        class_1799 weapon = source.method_60948() != null
                ? source.method_60948() : player.method_6047();
        // Both method_60489 and a humble weapon are needed. Set.add returns true only the first
        // time, so the tool warning appears once per player and only while their night shift is
        // active.
        boolean humble = source.method_60489() && DreadSenses.isHumbleTool(weapon);
        if (humble) {
            cleanHitters.add(player.method_5667());
        } else if (dirtyHitters.add(player.method_5667())
                && QuestManager.nightShiftActive(player)) {
            player.method_7353(class_2561.method_43471(
                    "message.jobhuntingdread.night_shift.tool_warning")
                    .method_27692(class_124.field_1080), true);
        }
    }

    public boolean isCleanFor(UUID player) {
        return cleanHitters.contains(player) && !dirtyHitters.contains(player);
    }

    @Override
    public void method_6078(class_1282 source) {
        // Each player who hit the shovel, clean or dirty, is reported once if online and within 48
        // blocks, along with their clean status.
        super.method_6078(source);
        if (method_37908() instanceof class_3218 sl) {
            Set<UUID> participants = new HashSet<>(cleanHitters);
            participants.addAll(dirtyHitters);
            for (UUID id : participants) {
                if (sl.method_18470(id) instanceof class_3222 p && p.method_5739(this) < 48f) {
                    QuestManager.onShovelDefeated(p, isCleanFor(id));
                }
            }
        }
    }

    @Override
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
        // Returns false for any fall.
        return false;
    }

    @Override
    public boolean method_5810() {
        // Both overrides gate the superclass behaviour on being active.
        return isActive() && super.method_5810();
    }

    @Override
    public void method_5966() {
        if (isActive()) {
            super.method_5966();
        }
    }

    @Override
    protected class_3414 method_5994() {
        return ModSounds.SHOVEL_AMBIENT;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return ModSounds.SHOVEL_HURT;
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.SHOVEL_DEATH;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // It glides and scrapes; no footsteps.
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 level, class_1266 difficulty,
                                  class_3730 spawnType, @Nullable class_1315 data) {
        // The three listed spawn reasons mark the shovel as manual, so victim() lets it pick
        // targets freely and no job limits make it sink.
        if (spawnType == class_3730.field_16465 || spawnType == class_3730.field_16462
                || spawnType == class_3730.field_16470) {
            this.manual = true;
        }
        return super.method_5943(level, difficulty, spawnType, data);
    }

    @Override
    public boolean method_5974(double distanceToClosestPlayer) {
        // Returns false for any distance.
        return false;
    }

    // --- NBT --------------------------------------------------------------

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Hit sets and cooldowns are not written, so after a reload they start from their initial
        // values.
        tag.method_10567("DreadState", getState());
        tag.method_10569("StateTicks", stateTicks);
        tag.method_10549("SurfaceY", surfaceY);
        if (trackedPlayer != null) {
            tag.method_25927("TrackedPlayer", trackedPlayer);
        }
        tag.method_10556("Manual", manual);
        tag.method_10556("NightShift", nightShift);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // setState resets stateTicks and the noclip flags, so it runs before stateTicks is
        // restored; a missing DreadState means active.
        setState(tag.method_10545("DreadState") ? tag.method_10571("DreadState") : STATE_ACTIVE);
        stateTicks = tag.method_10550("StateTicks");
        surfaceY = tag.method_10574("SurfaceY");
        // The UUID key is present only when a tracked player existed at save time, so a missing
        // key restores null.
        trackedPlayer = tag.method_25928("TrackedPlayer") ? tag.method_25926("TrackedPlayer") : null;
        manual = tag.method_10577("Manual");
        nightShift = tag.method_10577("NightShift");
    }

    /** Melee pursuit that only runs when the shovel is fully tangible. */
    static class HuntGoal extends class_1366 {
        private final ShovelEntity shovel;

        HuntGoal(ShovelEntity mob) {
            super(mob, DreadConfig.HUNT_SPEED, true);
            this.shovel = mob;
        }

        @Override
        public boolean method_6264() {
            // Start and continue use the same gate, so a new bury's attackPause or leaving the
            // active stage stops an ongoing melee chase.
            return shovel.isActive() && shovel.method_6510() && shovel.canAttackNow() && super.method_6264();
        }

        @Override
        public boolean method_6266() {
            return shovel.isActive() && shovel.method_6510() && shovel.canAttackNow() && super.method_6266();
        }
    }

    /** Calm stalk: every few seconds it moves to a dark spot near the victim, preferably behind them. */
    static class LurkGoal extends class_1352 {
        private final ShovelEntity mob;
        private int repath;

        LurkGoal(ShovelEntity mob) {
            this.mob = mob;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Needs a calm, active entity with a victim; victim() is called again each update
            // because the victim can vanish.
            return mob.isActive() && !mob.method_6510() && mob.victim() != null;
        }

        @Override
        public void method_6269() {
            repath = 0;
        }

        @Override
        public void method_6268() {
            class_3222 v = mob.victim();
            // repath counts down only on updates that reach this check; when it reaches zero a new
            // target is chosen and the next wait is 40 to 80 updates.
            if (v == null || --repath > 0) {
                return;
            }
            repath = class_3532.method_15395(mob.method_59922(), 40, 80);
            class_243 view = v.method_5828(1.0f);
            class_2338 best = null;
            int bestScore = Integer.MIN_VALUE;
            for (int i = 0; i < 10; i++) {
                double angle = mob.method_59922().method_43058() * Math.PI * 2;
                double dist = class_3532.method_16436(mob.method_59922().method_43058(), 7.0, 14.0);
                class_2338 pos = class_2338.method_49637(v.method_23317() + Math.cos(angle) * dist, v.method_23318(),
                        v.method_23321() + Math.sin(angle) * dist);
                // A dark spot scores 3 and a spot behind the victim's view (negative dot product)
                // scores 2, so dark and behind scores 5. Only a strictly higher score replaces the
                // best, and only if method_6348 finds a path; a reachable score-0 spot is still
                // taken when nothing better is reachable.
                int score = 0;
                if (DreadSenses.isDark(mob.method_37908(), pos)) {
                    score += 3;
                }
                class_243 dir = class_243.method_24953(pos).method_1020(v.method_33571()).method_1029();
                if (dir.method_1026(view) < 0) {
                    score += 2; // behind the victim, out of their view
                }
                if (score > bestScore && mob.method_5942().method_6348(pos, 1) != null) {
                    bestScore = score;
                    best = pos;
                }
            }
            if (best != null) {
                mob.method_5942().method_6337(best.method_10263() + 0.5, best.method_10264(),
                        best.method_10260() + 0.5, DreadConfig.LURK_SPEED);
            }
        }

        @Override
        public boolean method_38846() {
            return true;
        }
    }

    /** Wraps another goal so it only runs while the shovel is calm and active. */
    static class ActiveOnly extends class_1352 {
        private final ShovelEntity mob;
        private final class_1352 inner;

        ActiveOnly(ShovelEntity mob, class_1352 inner) {
            this.mob = mob;
            this.inner = inner;
            // EnumSet.copyOf on a plain empty collection throws, so an inner goal with no controls
            // gets an explicit empty set.
            this.method_6265(inner.method_6271().isEmpty() ? EnumSet.noneOf(class_1352.class_4134.class)
                    : EnumSet.copyOf(inner.method_6271()));
        }

        @Override
        public boolean method_6264() {
            // Starting also needs no victim, but continuing does not check it, so a wandering or
            // looking goal already running keeps going if a victim appears while the entity stays
            // calm.
            return mob.isActive() && !mob.method_6510() && mob.victim() == null && inner.method_6264();
        }

        @Override
        public boolean method_6266() {
            return mob.isActive() && !mob.method_6510() && inner.method_6266();
        }

        @Override
        public void method_6269() {
            inner.method_6269();
        }

        @Override
        public void method_6270() {
            inner.method_6270();
        }

        @Override
        public void method_6268() {
            inner.method_6268();
        }

        @Override
        public boolean method_38846() {
            return inner.method_38846();
        }
    }
}
