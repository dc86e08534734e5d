/*
 * Runs a hostile mob that follows one player through three synced phases, STALK, WHISPER and HUNT.
 * The server tick method resolves the victim, checks the vanish conditions and advances the phase
 * by comparing a tick counter with a randomly drawn phase length. The phase-specific goals read
 * the shared phase and a once-per-tick watched flag, so stalking only teleports and whispering
 * only walks while the victim isn't looking. Removal through vanish or death notifies
 * DreadDirector, and the save and load overrides persist the victim, the mode and the phase
 * timing.
 */
package com.norrodex.jobhuntingdread.entity;

import com.norrodex.jobhuntingdread.DreadConfig;
import com.norrodex.jobhuntingdread.registry.ModEffects;
import com.norrodex.jobhuntingdread.registry.ModParticles;
import com.norrodex.jobhuntingdread.registry.ModSounds;
import com.norrodex.jobhuntingdread.world.DreadDirector;
import com.norrodex.jobhuntingdread.world.SpawnFinder;

import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1366;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_8103;

import org.jetbrains.annotations.Nullable;

/**
 * The Application:
 *
 *  - While stalking it never relocates while watched; while whispering it stops
 *    moving when watched. "Watched" means almost directly ahead plus line of sight.
 *  - Three phases: STALK (relocates around the victim, vanishes if stared at),
 *    WHISPER (creeps closer with sounds), then HUNT (a melee charge).
 *  - A still or unemployed victim is hunted at once.
 *  - Manual summons pick the nearest valid player and return to stalking after a
 *    hunt; auto-placed ones vanish when their victim is lost or the hunt ends.
 */
public class JobApplicationEntity extends class_1588 {
	/**
	 * Phase codes stored in the synced DATA_PHASE byte and saved under "Phase"; setPhase switches
	 * on them to choose the next phase length.
	 */
	public static final byte PHASE_STALK = 0;
	public static final byte PHASE_WHISPER = 1;
	public static final byte PHASE_HUNT = 2;

	/**
	 * Synced so both sides can read the phase; DATA_STARE holds the stare counter written by
	 * VanishGoal and zeroed by setPhase.
	 */
	private static final class_2940<Byte> DATA_PHASE = class_2945.method_12791(JobApplicationEntity.class,
			class_2943.field_13319);
	private static final class_2940<Integer> DATA_STARE = class_2945.method_12791(JobApplicationEntity.class,
			class_2943.field_13327);

	/**
	 * The player this instance follows, set by track or by enterHunt, which retargets it to
	 * whoever triggered the hunt.
	 */
	@Nullable
	private UUID trackedPlayer;
	/**
	 * True for summoned instances: victim() may then fall back to the nearest player, a lost
	 * victim doesn't remove it, and a finished hunt returns it to STALK.
	 */
	private boolean manual;

	/**
	 * Ticks since the last setPhase; the tick method ends the phase when this reaches phaseLength,
	 * so a length of 400 ends the phase on its 400th tick.
	 */
	private int phaseTicks;
	private int phaseLength;
	private int hits;
	/**
	 * Set once by vanish; it turns later ticks and incoming damage into no-ops so removal happens
	 * only once.
	 */
	private boolean vanishing;

	/**
	 * Cache for isWatched keyed on the tick counter; -1 makes the first call compute.
	 */
	private int watchedTick = -1;
	private boolean watched;

	public JobApplicationEntity(class_1299<? extends class_1588> type, class_1937 level) {
		super(type, level);
		this.field_6194 = 10;
		// The synced phase starts as STALK without going through setPhase, so the stalk length is
		// drawn here; loading a save may overwrite it.
		this.phaseLength = class_3532.method_15395(this.field_5974, DreadConfig.STALK_TICKS_MIN, DreadConfig.STALK_TICKS_MAX);
	}

	public static class_5132.class_5133 createAttributes() {
		return class_1588.method_26918()
				.method_26868(class_5134.field_23716, 40.0)
				.method_26868(class_5134.field_23719, 0.28)
				.method_26868(class_5134.field_23721, 6.0)
				.method_26868(class_5134.field_23724, 2.0)
				.method_26868(class_5134.field_23717, 64.0)
				.method_26868(class_5134.field_23718, 0.4)
				.method_26868(class_5134.field_47761, 1.0);
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(DATA_PHASE, PHASE_STALK);
		builder.method_56912(DATA_STARE, 0);
	}

	@Override
	protected void method_5959() {
		// The movement goals each start only in their own phase, so they never compete; VanishGoal
		// claims no control flag and runs beside StalkGoal.
		this.field_6201.method_6277(0, new class_1347(this));
		this.field_6201.method_6277(1, new ChargeGoal(this));
		this.field_6201.method_6277(2, new WhisperGoal(this));
		this.field_6201.method_6277(3, new StalkGoal(this));
		this.field_6201.method_6277(4, new VanishGoal(this));
		this.field_6201.method_6277(5, new StareAtVictimGoal(this));
	}

	public byte getPhase() {
		return this.field_6011.method_12789(DATA_PHASE);
	}

	public boolean isHunting() {
		return getPhase() == PHASE_HUNT;
	}

	public float getStareProgress() {
		// Clamped to 1 so a counter above the threshold still reads as full; with a threshold of
		// 60, a stare of 30 gives 0.5.
		return Math.min(1.0f, this.field_6011.method_12789(DATA_STARE) / (float) DreadConfig.STARE_TICKS_TO_VANISH);
	}

	@Nullable
	public UUID getTrackedPlayerId() {
		return trackedPlayer;
	}

	public void track(class_3222 player, boolean manual) {
		this.trackedPlayer = player.method_5667();
		this.manual = manual;
	}

	/**
	 * Every phase change resets the stare and the tick counter and draws a new length, random
	 * within the configured range for WHISPER and STALK, fixed for HUNT. Navigation is stopped so
	 * the old path doesn't carry over, and outside HUNT the target and aggressive flag are
	 * cleared.
	 */
	private void setPhase(byte phase) {
		this.field_6011.method_12778(DATA_PHASE, phase);
		this.field_6011.method_12778(DATA_STARE, 0);
		this.phaseTicks = 0;
		this.phaseLength = switch (phase) {
			case PHASE_WHISPER -> class_3532.method_15395(this.field_5974,
					DreadConfig.WHISPER_TICKS_MIN, DreadConfig.WHISPER_TICKS_MAX);
			case PHASE_STALK -> class_3532.method_15395(this.field_5974,
					DreadConfig.STALK_TICKS_MIN, DreadConfig.STALK_TICKS_MAX);
			default -> DreadConfig.CHARGE_MAX_TICKS;
		};
		this.method_5942().method_6340();
		if (phase != PHASE_HUNT) {
			this.method_5980(null);
			this.method_19540(false);
		}
	}

	/**
	 * setPhase runs before the target is set, because it would clear the target for any other
	 * phase; hits is reset so CHARGE_MAX_HITS counts only this charge.
	 */
	public void enterHunt(class_3222 victim) {
		this.trackedPlayer = victim.method_5667();
		this.setPhase(PHASE_HUNT);
		this.hits = 0;
		this.method_5980(victim);
		this.method_19540(true);
		this.method_5783(ModSounds.APPLICATION_SHRIEK, 3.0f, 0.9f + this.field_5974.method_43057() * 0.2f);
		if (this.method_37908() instanceof class_3218 sl) {
			sl.method_14199(ModParticles.INK_SPLAT, this.method_23317(), this.method_23318() + 2.2,
					this.method_23321(), 24, 0.4, 0.4, 0.4, 0.08);
		}
	}

	/**
	 * Forcing HUNT without a victim falls through to setPhase, leaving the hunt without a target
	 * until the tick method finds one.
	 */
	public void forcePhase(byte phase) {
		class_3222 victim = victim();
		if (phase == PHASE_HUNT && victim != null) {
			enterHunt(victim);
		} else {
			this.setPhase(phase);
		}
	}

	@Nullable
	public class_3222 victim() {
		// Client-side instances never resolve a victim.
		if (!(this.method_37908() instanceof class_3218 sl)) {
			return null;
		}
		if (this.trackedPlayer != null) {
			class_1657 player = sl.method_18470(this.trackedPlayer);
			if (player instanceof class_3222 sp && DreadSenses.isValidVictim(sp)) {
				return sp;
			}
			// An auto instance whose tracked player is offline or invalid gets null, which makes
			// it vanish on its next tick.
			if (!this.manual) {
				return null;
			}
		}
		if (!this.manual) {
			return null; // auto instances only ever follow their tracked player
		}
		// A manual instance falls back to the nearest valid player within 64 blocks without
		// storing them, so the result can change from tick to tick.
		class_1657 nearest = sl.method_8604(this.method_23317(), this.method_23318(), this.method_23321(), 64.0,
				e -> e instanceof class_1657 p && DreadSenses.isValidVictim(p));
		return nearest instanceof class_3222 sp ? sp : null;
	}

	/** Whether the current victim is looking at it with line of sight; computed once per tick. */
	public boolean isWatched() {
		// All the goals query this in the same tick, and caching makes them agree on one
		// line-of-sight result.
		if (this.watchedTick != this.field_6012) {
			this.watchedTick = this.field_6012;
			class_3222 v = victim();
			this.watched = v != null && DreadSenses.isLookingAt(v, this);
		}
		return this.watched;
	}

	@Override
	protected void method_5958() {
		super.method_5958();
		if (this.vanishing) {
			return;
		}
		class_3222 v = victim();
		// A lost victim removes an auto instance quietly; a manual one just waits.
		if (v == null) {
			if (!this.manual) {
				this.vanish(false);
			}
			return;
		}
		if (v.method_6059(ModEffects.HIRED)) {
			this.vanish(true);
			return;
		}
		// The counter advances before the transition checks, so a phase of length N changes on its
		// Nth counted tick.
		this.phaseTicks++;
		double dist = this.method_5739(v);
		if (!this.manual) {
			// Auto instances give up quietly beyond 128 blocks, and loudly in daylight under open
			// sky unless they are already hunting.
			if (dist > 128.0) {
				this.vanish(false);
				return;
			}
			if (this.getPhase() != PHASE_HUNT
					&& this.method_37908().method_8530()
					&& this.method_37908().method_8311(this.method_24515())) {
				this.vanish(true);
				return;
			}
		}
		// A still or unemployed victim gets hunted.
		if (this.getPhase() != PHASE_HUNT && (DreadDirector.isStill(v) || v.method_6059(ModEffects.UNEMPLOYED))) {
			this.enterHunt(v);
			return;
		}
		// STALK moves to WHISPER on its timer; WHISPER turns into HUNT on its timer or once the
		// victim is within 3.5 blocks; HUNT keeps the target on the current victim and ends on its
		// timer or after enough hits.
		switch (this.getPhase()) {
			case PHASE_STALK -> {
				if (this.phaseTicks >= this.phaseLength) {
					this.setPhase(PHASE_WHISPER);
				}
			}
			case PHASE_WHISPER -> {
				if (this.phaseTicks >= this.phaseLength || dist < 3.5) {
					this.enterHunt(v);
				}
			}
			default -> {
				if (this.method_5968() != v) {
					this.method_5980(v);
				}
				if (this.phaseTicks >= this.phaseLength || this.hits >= DreadConfig.CHARGE_MAX_HITS) {
					this.endHunt();
				}
			}
		}
	}

	private void endHunt() {
		if (this.manual) {
			// The victim is resolved after the reset; if no stalk spot is found, it stays where
			// the hunt ended.
			this.setPhase(PHASE_STALK); // back to business
			class_3222 v = victim();
			if (v != null) {
				this.relocate(v);
			}
		} else {
			// Auto instances don't survive the end of a hunt.
			this.vanish(true);
		}
	}

	/** Teleport to a new stalking spot facing the victim; false if no spot was found. */
	boolean relocate(class_3222 v) {
		// The cast relies on callers holding a victim, which victim() only returns on a server
		// level.
		Optional<class_243> spot = SpawnFinder.findStalkSpot((class_3218) this.method_37908(), v,
				this.field_5974, DreadConfig.STALK_MIN_DIST, DreadConfig.STALK_MAX_DIST);
		if (spot.isEmpty()) {
			return false;
		}
		class_243 p = spot.get();
		this.method_5859(p.field_1352, p.field_1351, p.field_1350);
		// Body, head and yaw are all set to face the victim, and navigation is stopped so no
		// leftover path walks it away.
		float yaw = DreadDirector.yawTowards(p, v.method_19538());
		this.method_36456(yaw);
		this.method_5847(yaw);
		this.method_5636(yaw);
		this.method_5942().method_6340();
		return true;
	}

	/**
	 * Remove the Application; a loud vanish crumples it into paper with sound and
	 * particles.
	 */
	public void vanish(boolean loud) {
		// Only the server removes it, and only once.
		if (this.vanishing || this.method_37908().field_9236) {
			return;
		}
		this.vanishing = true;
		if (loud && this.method_37908() instanceof class_3218 sl) {
			sl.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
					ModSounds.APPLICATION_CRUMPLE, class_3419.field_15251, 1.6f,
					0.9f + this.field_5974.method_43057() * 0.2f);
			sl.method_14199(new class_2392(class_2398.field_11218, new class_1799(class_1802.field_8407)),
					this.method_23317(), this.method_23318() + 1.4, this.method_23321(), 40, 0.3, 0.7, 0.3, 0.08);
			sl.method_14199(ModParticles.INK_SPLAT, this.method_23317(), this.method_23318() + 1.4,
					this.method_23321(), 16, 0.3, 0.6, 0.3, 0.02);
		}
		// The director is told about the tracked player, or null when none is stored; a manual
		// instance's nearest-player fallback is not reported.
		DreadDirector.onApplicationGone(this.trackedPlayer != null && this.method_37908() instanceof class_3218 sl
				? (class_3222) sl.method_18470(this.trackedPlayer) : null);
		this.method_31472();
	}

	@Override
	public boolean method_6121(class_1297 target) {
		boolean hit = super.method_6121(target);
		// Extra effects apply only to landed hits on living targets; each landed hit counts toward
		// CHARGE_MAX_HITS.
		if (hit && target instanceof class_1309 living) {
			living.method_37222(new class_1293(ModEffects.CONTRACT_BLINDNESS, DreadConfig.CONTRACT_BLINDNESS_TICKS, 0), this);
			living.method_37222(new class_1293(class_1294.field_5919, DreadConfig.HIT_BLINDNESS_TICKS, 0,
					false, false, true), this);
			this.method_5783(ModSounds.APPLICATION_STAMP, 1.5f, 0.8f + this.field_5974.method_43057() * 0.2f);
			this.hits++;
			if (living instanceof class_3222 player) {
				DreadDirector.onDirectAttack(player);
			}
		}
		return hit;
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		// Damage during the vanish is ignored.
		if (this.vanishing) {
			return false;
		}
		// Damage carrying this tag is doubled before the base handling applies it.
		if (source.method_48789(class_8103.field_42246)) {
			amount *= 2.0f;
		}
		boolean hurt = super.method_5643(source, amount);
		// Hurting it outside HUNT starts a hunt on the attacker and makes them the tracked player,
		// even if another player was being followed.
		if (hurt && this.method_5805() && !this.method_37908().field_9236
				&& this.getPhase() != PHASE_HUNT
				&& source.method_5529() instanceof class_3222 player
				&& DreadSenses.isValidVictim(player)) {
			this.enterHunt(player); // fighting back starts the hunt on the attacker
		}
		return hurt;
	}

	@Override
	public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
		// Returning false means it takes no fall damage.
		return false;
	}

	@Override
	public void method_6078(class_1282 source) {
		// Death notifies the director only when the tracked player is online, and it does not set
		// vanishing.
		super.method_6078(source);
		if (this.method_37908() instanceof class_3218 sl) {
			sl.method_14199(new class_2392(class_2398.field_11218, new class_1799(class_1802.field_8407)),
					this.method_23317(), this.method_23318() + 1.4, this.method_23321(), 50, 0.3, 0.8, 0.3, 0.1);
			if (this.trackedPlayer != null) {
				class_1657 p = sl.method_18470(this.trackedPlayer);
				if (p instanceof class_3222 sp) {
					DreadDirector.onApplicationGone(sp);
				}
			}
		}
	}

	// Silent while stalking.
	@Override
	public void method_5966() {
		// Ambient sound plays only in WHISPER and HUNT.
		if (this.getPhase() != PHASE_STALK) {
			super.method_5966();
		}
	}

	@Override
	protected class_3414 method_5994() {
		return ModSounds.APPLICATION_AMBIENT;
	}

	@Override
	protected class_3414 method_6011(class_1282 source) {
		return ModSounds.APPLICATION_HURT;
	}

	@Override
	protected class_3414 method_6002() {
		return ModSounds.APPLICATION_DEATH;
	}

	@Override
	public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 spawnType,
			@Nullable class_1315 data) {
		// These spawn reasons mark the instance as manual; auto-placed ones keep manual false
		// unless track says otherwise.
		if (spawnType == class_3730.field_16465 || spawnType == class_3730.field_16462
				|| spawnType == class_3730.field_16470) {
			this.manual = true;
		}
		return super.method_5943(level, difficulty, spawnType, data);
	}

	@Override
	public boolean method_5974(double distanceToClosestPlayer) {
		// Returning false keeps it from being despawned by distance, so the tick method's vanish
		// rules decide its lifetime.
		return false;
	}

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		// The stare, hits, watched cache and vanishing flag are not saved, so a reloaded instance
		// starts those fresh.
		if (this.trackedPlayer != null) {
			tag.method_25927("TrackedPlayer", this.trackedPlayer);
		}
		tag.method_10556("Manual", this.manual);
		tag.method_10567("Phase", this.getPhase());
		tag.method_10569("PhaseTicks", this.phaseTicks);
		tag.method_10569("PhaseLength", this.phaseLength);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		// The phase is written directly, not through setPhase, so the saved counter and length
		// survive; saves without "PhaseLength" keep the constructor's draw.
		this.trackedPlayer = tag.method_25928("TrackedPlayer") ? tag.method_25926("TrackedPlayer") : null;
		this.manual = tag.method_10577("Manual");
		this.field_6011.method_12778(DATA_PHASE, tag.method_10571("Phase"));
		this.phaseTicks = tag.method_10550("PhaseTicks");
		if (tag.method_10545("PhaseLength")) {
			this.phaseLength = tag.method_10550("PhaseLength");
		}
	}

	// --- Goals ----------------------------------------------------------

	/** STALK: position the Application; the VanishGoal handles the vanishing. */
	static class StalkGoal extends class_1352 {
		private final JobApplicationEntity mob;
		/**
		 * Ticks left before the next voluntary teleport.
		 */
		private int relocateCooldown;

		StalkGoal(JobApplicationEntity mob) {
			this.mob = mob;
			// Claims movement only, leaving looking to StareAtVictimGoal.
			this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
		}

		@Override
		public boolean method_6264() {
			return this.mob.getPhase() == PHASE_STALK && this.mob.victim() != null;
		}

		@Override
		public void method_6269() {
			this.mob.method_5942().method_6340();
			this.relocateCooldown = this.nextRelocate();
		}

		@Override
		public void method_6268() {
			class_3222 v = this.mob.victim();
			if (v == null) {
				return;
			}
			// Navigation is stopped every tick, so this phase moves it only by teleporting.
			this.mob.method_5942().method_6340(); // never drifts
			// It relocates when the cooldown runs out, or at once whenever the victim is nearer
			// than 20 or farther than 52 blocks; at 10 blocks it teleports this tick if unwatched.
			if (--this.relocateCooldown > 0 && !this.tooCloseOrFar(v)) {
				return;
			}
			// While watched, the cooldown stays spent, so it retries every following tick until
			// the victim looks away.
			if (this.mob.isWatched()) {
				return; // never relocates while watched
			}
			this.mob.relocate(v);
			// The cooldown restarts even if no spot was found.
			this.relocateCooldown = this.nextRelocate();
		}

		private boolean tooCloseOrFar(class_3222 v) {
			double d = this.mob.method_5739(v);
			return d < 20.0 || d > 52.0;
		}

		private int nextRelocate() {
			return class_3532.method_15395(this.mob.method_59922(),
					DreadConfig.RELOCATE_TICKS_MIN, DreadConfig.RELOCATE_TICKS_MAX);
		}

		@Override
		public boolean method_38846() {
			return true;
		}
	}

	/** Staring at it long enough makes it vanish; looking away lets the stare decay. */
	static class VanishGoal extends class_1352 {
		private final JobApplicationEntity mob;
		private int stare;

		VanishGoal(JobApplicationEntity mob) {
			this.mob = mob;
			// No control flags, so it never blocks or is blocked by StalkGoal.
			this.method_6265(EnumSet.noneOf(class_1352.class_4134.class));
		}

		@Override
		public boolean method_6264() {
			return this.mob.getPhase() == PHASE_STALK && this.mob.victim() != null;
		}

		@Override
		public void method_6270() {
			// Leaving STALK stops the goal, and the stare starts over next time.
			this.stare = 0;
		}

		@Override
		public void method_6268() {
			// Watching adds 1 per tick and looking away removes 2, floored at 0; 10 ticks watched
			// then 3 away leaves 4.
			this.stare = this.mob.isWatched() ? this.stare + 1 : Math.max(0, this.stare - 2);
			this.mob.field_6011.method_12778(DATA_STARE, this.stare);
			if (this.stare >= DreadConfig.STARE_TICKS_TO_VANISH) {
				// This applies to manual instances too.
				this.mob.vanish(true);
			}
		}

		@Override
		public boolean method_38846() {
			return true;
		}
	}

	/** WHISPER: creep closer while unwatched, with whispers, typing and ink before the victim's eyes. */
	static class WhisperGoal extends class_1352 {
		private final JobApplicationEntity mob;
		private int soundCooldown;
		/**
		 * Ticks left before the path to the victim is recomputed.
		 */
		private int repath;

		WhisperGoal(JobApplicationEntity mob) {
			this.mob = mob;
			this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
		}

		@Override
		public boolean method_6264() {
			return this.mob.getPhase() == PHASE_WHISPER && this.mob.victim() != null;
		}

		@Override
		public void method_6269() {
			this.soundCooldown = 0;
			this.repath = 0;
		}

		@Override
		public void method_6268() {
			class_3222 v = this.mob.victim();
			if (v == null) {
				return;
			}
			double dist = this.mob.method_5739(v);
			// A watched instance freezes in place; an unwatched one beyond 4 blocks recomputes its
			// path every 10 ticks, and within 4 blocks it keeps whatever path it has.
			if (this.mob.isWatched()) {
				this.mob.method_5942().method_6340();
			} else if (dist > 4.0) {
				if (--this.repath <= 0) {
					this.repath = 10;
					this.mob.method_5942().method_6335(v, DreadConfig.WHISPER_SPEED);
				}
			}
			if (--this.soundCooldown <= 0) {
				// A sound every 50 to 90 ticks, with a coin flip choosing whisper or typewriter.
				this.soundCooldown = class_3532.method_15395(this.mob.method_59922(), 50, 90);
				var sound = this.mob.method_59922().method_43056()
						? ModSounds.APPLICATION_WHISPER : ModSounds.APPLICATION_TYPEWRITER;
				this.mob.method_5783(sound, 1.4f, 0.85f + this.mob.method_59922().method_43057() * 0.3f);
			}
			// Every 10th tick in range, ink appears 0.9 blocks ahead of the victim's eyes, sent
			// only to that victim. With a range of 16, a distance of 8 gives an intensity of 0.5
			// and 1 + 2 = 3 particles.
			if (this.mob.field_6012 % 10 == 0 && dist < DreadConfig.WHISPER_RANGE) {
				float intensity = (float) (1.0 - dist / DreadConfig.WHISPER_RANGE);
				class_243 eye = v.method_33571().method_1019(v.method_5828(1.0f).method_1021(0.9));
				int count = 1 + (int) (intensity * 5.0f);
				v.method_51469().method_14166(v, ModParticles.INK_SPLAT, true,
						eye.field_1352, eye.field_1351, eye.field_1350, count, 0.5, 0.35, 0.5, 0.01);
			}
		}

		@Override
		public boolean method_38846() {
			return true;
		}
	}

	/** HUNT: a melee charge, active only while hunting. */
	static class ChargeGoal extends class_1366 {
		private final JobApplicationEntity app;

		ChargeGoal(JobApplicationEntity mob) {
			super(mob, DreadConfig.CHARGE_SPEED, true);
			this.app = mob;
		}

		@Override
		public boolean method_6264() {
			// Checking the phase when starting and when continuing means that leaving HUNT cancels
			// the charge at once.
			return this.app.isHunting() && super.method_6264();
		}

		@Override
		public boolean method_6266() {
			return this.app.isHunting() && super.method_6266();
		}
	}

	/** Outside the hunt, it keeps looking at the victim. */
	static class StareAtVictimGoal extends class_1352 {
		private final JobApplicationEntity mob;

		StareAtVictimGoal(JobApplicationEntity mob) {
			this.mob = mob;
			// Claims only looking, so it runs alongside the movement goals.
			this.method_6265(EnumSet.of(class_1352.class_4134.field_18406));
		}

		@Override
		public boolean method_6264() {
			return !this.mob.isHunting() && this.mob.victim() != null;
		}

		@Override
		public void method_6268() {
			class_3222 v = this.mob.victim();
			if (v != null) {
				// Turns its gaze toward the victim at no more than 30 degrees per tick on each
				// axis.
				this.mob.method_5988().method_6226(v, 30.0f, 30.0f);
			}
		}

		@Override
		public boolean method_38846() {
			return true;
		}
	}
}
