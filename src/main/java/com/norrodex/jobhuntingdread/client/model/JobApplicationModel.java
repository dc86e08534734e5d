/*
 * Builds and animates a client-side entity model for JobApplicationEntity. createBodyLayer defines
 * the part tree on a 64×64 texture, and the constructor fetches the parts it animates from a baked
 * root by those same names. Each frame, method_2819 resets every part to that defined pose, then
 * layers idle, stare, sheet, walk, hunting and melee motion on top, driven by the entity's phase
 * and stare progress. method_2828 draws the whole tree with the public alpha field folded into the
 * color's alpha channel.
 */
package com.norrodex.jobhuntingdread.client.model;

import com.norrodex.jobhuntingdread.entity.JobApplicationEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5253;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * The Job Application: a humanoid wrapped in loose paper sheets, with a stamped head and
 * blade-tipped forearms. While hunting it crouches with its arms raised forward.
 */
@Environment(EnvType.CLIENT)
public class JobApplicationModel extends class_583<JobApplicationEntity> {
	/**
	 * Parts are cached once so animation does no name lookups; neck, the three stamps and both
	 * blade_b parts are not kept and move only with their parents.
	 */
	private final class_630 root, body, head;
	private final class_630 sheetFront, sheetBack, sheetLeft, sheetRight;
	private final class_630 leftArm, leftForearm, leftBladeA;
	private final class_630 rightArm, rightForearm, rightBladeA;
	private final class_630 leftLeg, leftShin, rightLeg, rightShin;

	/** Render opacity, multiplied into the alpha of the vertex color. */
	public float alpha = 1.0F;

	/**
	 * Each child is fetched from its own parent, so every name and every nesting here must match
	 * createBodyLayer.
	 */
	public JobApplicationModel(class_630 root) {
		super(class_1921::method_23578);
		this.root = root;
		this.body = root.method_32086("body");
		this.head = body.method_32086("head");
		this.sheetFront = body.method_32086("sheet_front");
		this.sheetBack = body.method_32086("sheet_back");
		this.sheetLeft = body.method_32086("sheet_left");
		this.sheetRight = body.method_32086("sheet_right");
		this.leftArm = body.method_32086("left_upper_arm");
		this.leftForearm = leftArm.method_32086("left_forearm");
		this.leftBladeA = leftForearm.method_32086("left_blade_a");
		this.rightArm = body.method_32086("right_upper_arm");
		this.rightForearm = rightArm.method_32086("right_forearm");
		this.rightBladeA = rightForearm.method_32086("right_blade_a");
		this.leftLeg = root.method_32086("left_thigh");
		this.leftShin = leftLeg.method_32086("left_shin");
		this.rightLeg = root.method_32086("right_thigh");
		this.rightShin = rightLeg.method_32086("right_shin");
	}

	/**
	 * Sizes and offsets are in model pixels, with y growing downward, since the head sits at
	 * negative y above legs pivoted at y 6. A size of 0 on one axis makes a flat plane, which is
	 * how the sheets and blades are built. The first pair passed to method_32101 is the texture
	 * offset into the 64×64 sheet given at the end.
	 */
	public static class_5607 createBodyLayer() {
		class_5609 mesh = new class_5609();
		class_5610 root = mesh.method_32111();

		// torso, tilted slightly forward
		class_5610 body = root.method_32117("body", class_5606.method_32108()
				.method_32101(0, 0).method_32097(-4, -12, -1.5f, 8, 12, 3),
				class_5603.method_32091(0, 6, 0, 0.12f, 0, 0));
		// loose paper sheets around the torso
		body.method_32117("sheet_front", class_5606.method_32108()
				.method_32101(22, 27).method_32097(-3.5f, 0, 0, 7, 9, 0),
				class_5603.method_32091(0, -11, -2.2f, -0.1f, 0, 0.06f));
		body.method_32117("sheet_back", class_5606.method_32108()
				.method_32101(22, 0).method_32097(-5, 0, 0, 10, 15, 0),
				class_5603.method_32091(0, -12, 1.9f, 0.2f, 0, 0));
		body.method_32117("sheet_left", class_5606.method_32108()
				.method_32101(42, 0).method_32097(0, 0, -2.5f, 0, 8, 5),
				class_5603.method_32091(4.3f, -11, 0, 0, 0, -0.25f));
		body.method_32117("sheet_right", class_5606.method_32108()
				.method_32101(52, 0).method_32097(0, 0, -2.5f, 0, 7, 5),
				class_5603.method_32091(-4.3f, -9, 0, 0, 0, 0.3f));

		body.method_32117("neck", class_5606.method_32108()
				.method_32101(54, 27).method_32097(-1, -3, -1, 2, 3, 2),
				class_5603.method_32090(0, -12, 0));

		// head with stamps pressed on at angles
		class_5610 head = body.method_32117("head", class_5606.method_32108()
				.method_32101(0, 27).method_32097(-4.5f, -8, -1, 9, 8, 2),
				class_5603.method_32090(0, -17, -0.5f));
		head.method_32117("stamp_top", class_5606.method_32108()
				.method_32101(8, 37).method_32097(-3.5f, -1, -0.5f, 7, 2, 1),
				class_5603.method_32091(-0.5f, -7.5f, -1.3f, 0, 0, -0.22f));
		head.method_32117("stamp_side", class_5606.method_32108()
				.method_32101(36, 27).method_32097(-1, -3, -0.5f, 2, 6, 1),
				class_5603.method_32091(4.3f, -3.5f, -0.6f, 0, -0.35f, 0.45f));
		head.method_32117("stamp_chin", class_5606.method_32108()
				.method_32101(24, 37).method_32097(-3, -1, -0.5f, 6, 2, 1),
				class_5603.method_32091(0.5f, -0.2f, -1.1f, 0, 0, 0.12f));

		// left arm: upper arm -> forearm -> paper blades
		class_5610 leftArm = body.method_32117("left_upper_arm", class_5606.method_32108()
				.method_32101(0, 15).method_32097(-1, -1, -1, 2, 10, 2),
				class_5603.method_32091(5, -11, 0, 0, 0, -0.12f));
		// A dilation of −0.15 shrinks the forearm box on every face, so it renders slightly
		// thinner than the upper arm.
		class_5610 leftForearm = leftArm.method_32117("left_forearm", class_5606.method_32108()
				.method_32101(8, 15).method_32098(-1, 0, -1, 2, 10, 2, new class_5605(-0.15f)),
				class_5603.method_32091(0, 9, 0, -0.1f, 0, 0));
		leftForearm.method_32117("left_blade_a", class_5606.method_32108()
				.method_32101(42, 27).method_32097(-1.5f, 0, 0, 3, 6, 0),
				class_5603.method_32091(0, 9.5f, 0, -0.15f, 0, 0));
		// 1.5708 rad (π/2) about y turns blade_b across blade_a at the same pivot, giving a
		// crossed pair.
		leftForearm.method_32117("left_blade_b", class_5606.method_32108()
				.method_32101(0, 37).method_32097(-1, 0, 0, 2, 5, 0),
				class_5603.method_32091(0, 9.5f, 0, 0, 1.5708f, 0.15f));

		class_5610 rightArm = body.method_32117("right_upper_arm", class_5606.method_32108()
				.method_32101(16, 15).method_32097(-1, -1, -1, 2, 10, 2),
				class_5603.method_32091(-5, -11, 0, 0, 0, 0.12f));
		class_5610 rightForearm = rightArm.method_32117("right_forearm", class_5606.method_32108()
				.method_32101(24, 15).method_32098(-1, 0, -1, 2, 10, 2, new class_5605(-0.15f)),
				class_5603.method_32091(0, 9, 0, -0.1f, 0, 0));
		rightForearm.method_32117("right_blade_a", class_5606.method_32108()
				.method_32101(48, 27).method_32097(-1.5f, 0, 0, 3, 6, 0),
				class_5603.method_32091(0, 9.5f, 0, -0.15f, 0, 0));
		rightForearm.method_32117("right_blade_b", class_5606.method_32108()
				.method_32101(4, 37).method_32097(-1, 0, 0, 2, 5, 0),
				class_5603.method_32091(0, 9.5f, 0, 0, 1.5708f, -0.15f));

		// legs: thigh -> shin
		class_5610 leftLeg = root.method_32117("left_thigh", class_5606.method_32108()
				.method_32101(32, 15).method_32097(-1, 0, -1, 2, 9, 2),
				class_5603.method_32090(2, 6, 0));
		// Pivot y 9 is the end of the thigh box (y 0 to 9); the −0.2 dilation makes the shin
		// slightly thinner.
		leftLeg.method_32117("left_shin", class_5606.method_32108()
				.method_32101(40, 15).method_32098(-1, 0, -1, 2, 9, 2, new class_5605(-0.2f)),
				class_5603.method_32090(0, 9, 0));
		class_5610 rightLeg = root.method_32117("right_thigh", class_5606.method_32108()
				.method_32101(48, 15).method_32097(-1, 0, -1, 2, 9, 2),
				class_5603.method_32090(-2, 6, 0));
		rightLeg.method_32117("right_shin", class_5606.method_32108()
				.method_32101(56, 15).method_32098(-1, 0, -1, 2, 9, 2, new class_5605(-0.2f)),
				class_5603.method_32090(0, 9, 0));

		return class_5607.method_32110(mesh, 64, 64);
	}

	/**
	 * Angles are in radians: field_3675 takes the look yaw, field_3654 the pitch and field_3674
	 * the tilt, while field_3656 and field_3657 shift pivots.
	 */
	@Override
	public void method_2819(JobApplicationEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
	                      float netHeadYaw, float headPitch) {
		// Resetting every part to its built pose makes the += steps below offsets from rest;
		// without it they would pile up frame after frame.
		this.root.method_32088().forEach(class_630::method_41923);
		float t = ageInTicks;
		byte phase = entity.getPhase();
		boolean hunting = phase == JobApplicationEntity.PHASE_HUNT;
		float stare = entity.getStareProgress();

		// idle: the head bobs and follows the look direction
		head.field_3656 += class_3532.method_15374(t * 0.08f) * 0.8f;
		// 0.017453292 is π/180, turning degrees into radians. A 45° look gives 0.785 × 0.8 ≈ 0.63
		// rad, so the head turns less than the look.
		head.field_3675 = netHeadYaw * 0.017453292f * 0.8f;
		head.field_3654 = headPitch * 0.017453292f * 0.6f;
		if (phase == JobApplicationEntity.PHASE_STALK) {
			head.field_3674 += class_3532.method_15374(t * 0.03f) * 0.35f; // slow head tilt
		}

		// twitching grows with the square of the stare progress
		float anger = stare * stare;
		// Squaring keeps early twitching faint. Stare 0.5 gives anger 0.25 and a head roll of at
		// most 0.3 × 0.25 = 0.075 rad, while stare 1 gives the full 0.3.
		if (anger > 0) {
			head.field_3674 += class_3532.method_15374(t * 2.7f) * 0.3f * anger;
			head.field_3657 += class_3532.method_15374(t * 3.3f) * 0.7f * anger;
			body.field_3674 += class_3532.method_15374(t * 2.1f) * 0.08f * anger;
		}

		// paper sheets flutter and trail with movement
		sheetBack.field_3654 += class_3532.method_15374(t * 0.15f) * 0.12f + limbSwingAmount * 0.6f;
		// The front sheet's movement term is subtracted, so motion folds it the opposite way from
		// the back sheet, which lifts by up to 0.6 rad.
		sheetFront.field_3654 += class_3532.method_15374(t * 0.2f + 1f) * 0.06f - limbSwingAmount * 0.2f;
		sheetLeft.field_3674 -= class_3532.method_15374(t * 0.17f) * 0.15f;
		sheetRight.field_3674 += class_3532.method_15374(t * 0.19f + 2f) * 0.15f;

		// walk cycle: legs swing, shins bend on the back stroke
		float swing = limbSwing * 0.55f, amt = Math.min(limbSwingAmount, 1f);
		// amt is capped at 1, so fast movement never swings a leg past 0.9 rad.
		leftLeg.field_3654 = class_3532.method_15362(swing) * 0.9f * amt;
		// Adding π puts the right leg exactly opposite the left.
		rightLeg.field_3654 = class_3532.method_15362(swing + 3.1415927f) * 0.9f * amt;
		// Only the negative half of sin bends the left shin and only the positive half bends the
		// right, so each stays straight for half the cycle. For example, swing = π/2 bends only
		// the right shin, by 0.9 × amt.
		leftShin.field_3654 = Math.max(0, -class_3532.method_15374(swing)) * 0.9f * amt;
		rightShin.field_3654 = Math.max(0, class_3532.method_15374(swing)) * 0.9f * amt;

		// Hunting assigns the arm angles outright, replacing the walk swing. The body lean is
		// added to the built 0.12 forward tilt, giving 0.47 rad.
		if (hunting) {
			// hunting posture: crouched, arms raised forward, blades tilted
			body.field_3654 += 0.35f;
			leftArm.field_3654 = -1.35f + class_3532.method_15374(t * 0.9f) * 0.15f;
			// Sin on the left arm and cos on the right put the two sways a quarter cycle apart
			// around −1.35 rad.
			rightArm.field_3654 = -1.35f + class_3532.method_15362(t * 0.9f) * 0.15f;
			leftForearm.field_3654 = -0.3f;
			rightForearm.field_3654 = -0.3f;
			// The blades add −0.35 to their built −0.15, ending at −0.5 rad.
			leftBladeA.field_3654 -= 0.35f;
			rightBladeA.field_3654 -= 0.35f;
		} else {
			// Each arm follows the phase of the opposite leg (the left arm uses swing + π like the
			// right leg) at 0.4 instead of 0.9. A small slow sway is added with opposite signs on
			// the two arms.
			leftArm.field_3654 = class_3532.method_15362(swing + 3.1415927f) * 0.4f * amt + class_3532.method_15374(t * 0.05f) * 0.05f;
			rightArm.field_3654 = class_3532.method_15362(swing) * 0.4f * amt - class_3532.method_15374(t * 0.05f) * 0.05f;
		}

		// melee swing, added onto the pose above
		if (field_3447 > 0) {
			float a = class_3532.method_15374(field_3447 * 3.1415927f);
			rightArm.field_3654 -= a * 1.2f;
			leftArm.field_3654 -= a * 0.9f;
			rightArm.field_3674 += a * 0.4f;
		}
	}

	@Override
	public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
		// The color's alpha channel is scaled by alpha clamped to 0–1, then rounded. For example,
		// channel 255 at alpha 0.5 gives 127.5, which rounds to 128. method_58144 writes it back
		// into color, leaving the RGB channels as passed.
		int a = Math.round(class_5253.class_5254.method_27762(color) * class_3532.method_15363(alpha, 0.0f, 1.0f));
		root.method_22699(matrices, vertices, light, overlay, class_5253.class_5254.method_58144(a, color));
	}
}
