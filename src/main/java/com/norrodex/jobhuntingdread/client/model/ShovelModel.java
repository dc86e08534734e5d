/*
 * Builds and poses a client-side jointed model for ShovelEntity. createBodyLayer defines the part
 * tree and texture layout, and the constructor looks up those parts by name. Each frame the
 * prepare method turns the entity's slam and bury tick counters into 0..1 progress values. The
 * pose method then resets every part and stacks walk, idle, attack, slam, bury and
 * non-active-state offsets on top. The prepare step must run before posing each frame, because
 * posing reads the slam, bury and state values it caches. The render method fades the whole tree
 * by scaling the colour's alpha by the public alpha field.
 */
package com.norrodex.jobhuntingdread.client.model;

import com.norrodex.jobhuntingdread.entity.ShovelEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5253;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * A hulking humanoid with a shovel on its right arm and a claw hand on its left. The slam and
 * bury poses are driven by the animation tick fields of {@link ShovelEntity}.
 */
@Environment(EnvType.CLIENT)
public class ShovelModel extends class_583<ShovelEntity> {
	private final class_630 root;
	private final class_630 body;
	private final class_630 neck;
	private final class_630 head;
	private final class_630 rightArm;
	private final class_630 rightForearm;
	private final class_630 shovel;
	private final class_630 leftArm;
	private final class_630 leftForearm;
	private final class_630 clawA;
	private final class_630 clawB;
	private final class_630 clawC;
	private final class_630 leftLeg;
	private final class_630 leftShin;
	private final class_630 rightLeg;
	private final class_630 rightShin;

	/** Opacity multiplier applied to the render colour's alpha. */
	public float alpha = 1.0F;
	/**
	 * Slam progress cached by the prepare method, 0 when no slam is running; for example 5
	 * remaining ticks with partialTick 0 gives 0.5.
	 */
	private float slam;
	/**
	 * Bury progress on the same scheme, but over 16 ticks instead of 10.
	 */
	private float bury;
	/**
	 * Entity state cached each frame; posing compares it against ShovelEntity.STATE_ACTIVE.
	 */
	private byte state;

	/**
	 * Child names must match those created in createBodyLayer, and the lookups follow the same
	 * nesting: the shovel hangs from the right forearm and the claws from the left forearm. The
	 * thighs hang from root rather than body, so leaning the body does not move the legs.
	 */
	public ShovelModel(class_630 root) {
		super(class_1921::method_23578);
		this.root = root;
		this.body = root.method_32086("body");
		this.neck = this.body.method_32086("neck");
		this.head = this.neck.method_32086("head");
		this.rightArm = this.body.method_32086("right_upper_arm");
		this.rightForearm = this.rightArm.method_32086("right_forearm");
		this.shovel = this.rightForearm.method_32086("shovel_handle");
		this.leftArm = this.body.method_32086("left_upper_arm");
		this.leftForearm = this.leftArm.method_32086("left_forearm");
		this.clawA = this.leftForearm.method_32086("claw_a");
		this.clawB = this.leftForearm.method_32086("claw_b");
		this.clawC = this.leftForearm.method_32086("claw_c");
		this.leftLeg = root.method_32086("left_thigh");
		this.leftShin = this.leftLeg.method_32086("left_shin");
		this.rightLeg = root.method_32086("right_thigh");
		this.rightShin = this.rightLeg.method_32086("right_shin");
	}

	/**
	 * Defines the part hierarchy on a 64 by 64 texture. Each part gets a texture offset, a box
	 * given as corner then size, and a pivot plus rest rotation in radians. The resets in the pose
	 * method return parts to these rest rotations. The body rests tilted forward by 0.7 radians,
	 * which gives the hunched stance.
	 */
	public static class_5607 createBodyLayer() {
		class_5609 data = new class_5609();
		class_5610 root = data.method_32111();

		class_5610 body = root.method_32117("body",
				class_5606.method_32108().method_32101(4, 0).method_32097(-3.5F, -13.0F, -2.0F, 7.0F, 13.0F, 4.0F),
				class_5603.method_32091(0.0F, 8.0F, 1.0F, 0.7F, 0.0F, 0.0F));
		// Spikes jutting out of the back.
		body.method_32117("spike_a", class_5606.method_32108().method_32101(16, 40).method_32097(-0.5F, -6.0F, -0.5F, 1.0F, 6.0F, 1.0F),
				class_5603.method_32091(1.5F, -11.0F, 1.8F, -0.6F, 0.0F, 0.25F));
		body.method_32117("spike_b", class_5606.method_32108().method_32101(24, 40).method_32097(-0.5F, -5.0F, -0.5F, 1.0F, 5.0F, 1.0F),
				class_5603.method_32091(-1.6F, -7.0F, 1.8F, -1.0F, 0.0F, -0.3F));

		class_5610 neck = body.method_32117("neck",
				class_5606.method_32108().method_32101(20, 40).method_32097(-0.5F, -5.0F, -0.5F, 1.0F, 5.0F, 1.0F),
				class_5603.method_32091(0.0F, -13.0F, -0.5F, -0.15F, 0.0F, 0.0F));

		neck.method_32117("head",
				class_5606.method_32108().method_32101(0, 40).method_32097(-3.5F, -8.0F, -0.5F, 7.0F, 8.0F, 1.0F),
				class_5603.method_32091(0.0F, -4.5F, 0.0F, -0.35F, 0.0F, 0.0F));

		// Right arm — the shovel arm.
		class_5610 rightArm = body.method_32117("right_upper_arm",
				class_5606.method_32108().method_32101(34, 0).method_32097(-1.0F, -1.0F, -1.0F, 2.0F, 11.0F, 2.0F),
				class_5603.method_32091(-4.5F, -12.0F, 0.0F, -0.7F, 0.0F, 0.12F));
		class_5610 rightForearm = rightArm.method_32117("right_forearm",
				class_5606.method_32108().method_32101(42, 0).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 11.0F, 2.0F),
				class_5603.method_32091(0.0F, 10.0F, 0.0F, -0.2F, 0.0F, 0.0F));
		// The handle is 28 units long and rests rotated 1.55 radians, close to a right angle, so
		// it sticks out from the wrist; the blade is attached 24 units down it, near the far end.
		class_5610 shovel = rightForearm.method_32117("shovel_handle",
				class_5606.method_32108().method_32101(0, 0).method_32097(-0.5F, -4.0F, -0.5F, 1.0F, 28.0F, 1.0F),
				class_5603.method_32091(0.0F, 10.0F, 0.0F, 1.55F, 0.0F, 0.0F));
		shovel.method_32117("shovel_grip", class_5606.method_32108().method_32101(40, 40).method_32097(-1.5F, -2.0F, -0.5F, 3.0F, 2.0F, 1.0F),
				class_5603.method_32090(0.0F, -4.0F, 0.0F));
		shovel.method_32117("shovel_blade", class_5606.method_32108().method_32101(0, 29).method_32097(-4.0F, 0.0F, -0.5F, 8.0F, 10.0F, 1.0F),
				class_5603.method_32091(0.0F, 24.0F, 0.0F, -0.25F, 0.0F, 0.0F));

		// Left arm — claw hand.
		class_5610 leftArm = body.method_32117("left_upper_arm",
				class_5606.method_32108().method_32101(50, 0).method_32097(-1.0F, -1.0F, -1.0F, 2.0F, 11.0F, 2.0F),
				class_5603.method_32091(4.5F, -12.0F, 0.0F, -0.7F, 0.0F, -0.12F));
		class_5610 leftForearm = leftArm.method_32117("left_forearm",
				class_5606.method_32108().method_32101(26, 0).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 12.0F, 2.0F),
				class_5603.method_32091(0.0F, 10.0F, 0.0F, -0.35F, 0.0F, 0.0F));
		// The three claws sit at the forearm tip, 11.5 units down, splayed apart by opposite roll
		// on claw_a and claw_c.
		leftForearm.method_32117("claw_a", class_5606.method_32108().method_32101(28, 40).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
				class_5603.method_32091(-0.6F, 11.5F, -0.5F, -0.35F, 0.0F, 0.25F));
		leftForearm.method_32117("claw_b", class_5606.method_32108().method_32101(32, 40).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
				class_5603.method_32091(0.0F, 11.5F, 0.0F, -0.45F, 0.0F, 0.0F));
		leftForearm.method_32117("claw_c", class_5606.method_32108().method_32101(36, 40).method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
				class_5603.method_32091(0.6F, 11.5F, 0.5F, -0.35F, 0.0F, -0.25F));

		// Legs.
		class_5610 leftLeg = root.method_32117("left_thigh", class_5606.method_32108().method_32101(18, 29).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F),
				class_5603.method_32090(2.0F, 8.0F, 1.0F));
		leftLeg.method_32117("left_shin", class_5606.method_32108().method_32101(26, 29).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F),
				class_5603.method_32090(0.0F, 8.0F, 0.0F));
		class_5610 rightLeg = root.method_32117("right_thigh", class_5606.method_32108().method_32101(34, 29).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F),
				class_5603.method_32090(-2.0F, 8.0F, 1.0F));
		rightLeg.method_32117("right_shin", class_5606.method_32108().method_32101(42, 29).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F),
				class_5603.method_32090(0.0F, 8.0F, 0.0F));

		return class_5607.method_32110(data, 64, 64);
	}

	@Override
	public void method_2816(ShovelEntity entity, float limbSwing, float limbSwingAmount, float partialTick) {
		// The counters count down, so progress runs from 1 at the start of an animation toward 0.
		// Subtracting partialTick smooths between ticks, and the clamp keeps the value in 0..1.
		// For example, 10 ticks left gives 1.0, and 3 ticks with partialTick 0.5 gives 0.25.
		this.slam = entity.slamAnimTicks > 0 ? class_3532.method_15363((entity.slamAnimTicks - partialTick) / 10.0F, 0.0F, 1.0F) : 0.0F;
		this.bury = entity.buryAnimTicks > 0 ? class_3532.method_15363((entity.buryAnimTicks - partialTick) / 16.0F, 0.0F, 1.0F) : 0.0F;
		this.state = entity.getState();
	}

	@Override
	public void method_2819(ShovelEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Every part is reset to its rest pose first, so the later steps can use += on rotations
		// without the offsets piling up across frames.
		this.root.method_32088().forEach(class_630::method_41923);
		final float t = ageInTicks;
		final float walkT = limbSwing * 0.6F;
		final float walkPower = Math.min(limbSwingAmount, 1.0F);

		// Neck/head follow the gaze; the head sways slowly and jerks briefly every 70 ticks.
		this.head.field_3675 = netHeadYaw * 0.017453292F * 0.7F;
		this.neck.field_3654 += headPitch * 0.017453292F * 0.4F;
		// Adding the entity id times 13 shifts the 70-tick cycle per entity, so the jerk differs
		// between entities. The jerk lasts the first 3 ticks of each cycle, and floorMod keeps the
		// result non-negative even when the sum is negative.
		float jerk = Math.floorMod((int) t + entity.method_5628() * 13, 70) < 3 ? 0.5F : 0.0F;
		this.head.field_3674 = class_3532.method_15374(t * 0.07F) * 0.12F + jerk;

		// Heavy, slow walk.
		this.leftLeg.field_3654 = class_3532.method_15362(walkT) * 0.8F * walkPower;
		// Adding pi puts the right leg half a cycle behind the left, and the right leg swings less
		// (0.6 against 0.8), which gives an uneven gait.
		this.rightLeg.field_3654 = class_3532.method_15362(walkT + 3.1415927F) * 0.6F * walkPower;
		// Each shin bends only one way, clamped at 0 by max, and the two use opposite signs of the
		// sine so they bend on alternate half-cycles.
		this.leftShin.field_3654 = Math.max(0.0F, -class_3532.method_15374(walkT)) * 0.8F * walkPower;
		this.rightShin.field_3654 = Math.max(0.0F, class_3532.method_15374(walkT)) * 0.6F * walkPower;

		// Idle body sway + a small shuffle while walking.
		this.body.field_3674 = class_3532.method_15362(walkT) * 0.12F * walkPower;
		this.body.field_3654 += class_3532.method_15374(t * 0.05F) * 0.03F;

		// Bob the shovel slightly, swing the left arm and flex the claws.
		this.shovel.field_3654 += Math.abs(class_3532.method_15374(walkT * 2.0F)) * 0.05F * walkPower;
		this.leftArm.field_3654 += class_3532.method_15362(walkT) * 0.35F * walkPower;
		// claw_b flexes 1.3 times further than the two outer claws.
		float clawFlex = class_3532.method_15374(t * 0.2F) * 0.15F;
		this.clawA.field_3654 += clawFlex;
		this.clawB.field_3654 += clawFlex * 1.3F;
		this.clawC.field_3654 += clawFlex;

		// Attacking pose: claw raised and spread, neck leaning forward.
		if (entity.method_6510()) {
			this.leftArm.field_3654 -= 0.6F;
			this.neck.field_3654 -= 0.25F;
			this.clawA.field_3674 += 0.35F;
			this.clawC.field_3674 -= 0.35F;
		}

		// Overhead slam wind-up, driven by the slam animation or the attack swing, whichever is larger.
		float slamAmount = Math.max(this.slam, this.field_3447);
		if (slamAmount > 0.0F) {
			// sin(amount * pi) rises from 0 to a peak at 0.5 and falls back to 0 at 1, so the arm
			// lifts and returns over the animation. For example, an amount of 0.5 gives the full
			// 2.3-radian wind-up on the arm.
			float windUp = class_3532.method_15374(slamAmount * 3.1415927F);
			this.rightArm.field_3654 -= windUp * 2.3F;
			this.shovel.field_3654 -= windUp * 1.3F;
		}
		// Bury: both arms and the shovel raised high, body leaning back.
		if (bury > 0.0F) {
			// This uses the same sine arch as the slam; because both blocks subtract, a slam and a
			// bury running together add up on the right arm and shovel.
			float hold = class_3532.method_15374(bury * 3.1415927F);
			this.rightArm.field_3654 -= hold * 2.6F;
			this.leftArm.field_3654 -= hold * 2.6F;
			this.shovel.field_3654 -= hold * 1.5F;
			this.body.field_3654 -= hold * 0.3F;
		}
		// Every state except active: arms dragging low with a fast body shake.
		if (this.state != ShovelEntity.STATE_ACTIVE) {
			this.body.field_3674 += class_3532.method_15374(t * 2.5F) * 0.10F;
			this.rightArm.field_3654 -= 0.8F;
			this.leftArm.field_3654 -= 1.0F;
		}
	}

	@Override
	public void method_2828(class_4587 matrices, class_4588 vertexConsumer, int light, int overlay, int color) {
		// Scale the colour's alpha by the fade value.
		int a = Math.round(class_5253.class_5254.method_27762(color) * class_3532.method_15363(this.alpha, 0.0F, 1.0F));
		this.root.method_22699(matrices, vertexConsumer, light, overlay,
				class_5253.class_5254.method_58144(a, color));
	}
}
