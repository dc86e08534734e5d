package com.norrodex.jobhuntingdread.entity;

import com.norrodex.jobhuntingdread.DreadConfig;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1831;
import net.minecraft.class_1834;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3489;
import net.minecraft.class_5134;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

/**
 * The predicates that decide whether the Application is allowed to move: who is
 * looking, how dark it is, what is in the victim's hands.
 */
public final class DreadSenses {
	private DreadSenses() {
	}

	/**
	 * Whether a player is a meaningful victim right now: alive, and neither a
	 * spectator nor in creative mode.
	 */
	public static boolean isValidVictim(class_1657 player) {
		return player != null && player.method_5805() && !player.method_7325() && !player.method_7337();
	}

	/**
	 * The player must have the subject in their forward hemisphere, close to the
	 * view direction, AND have direct line of sight. Doesn't care about field of
	 * view settings.
	 */
	public static boolean isLookingAt(class_1657 player, class_1297 entity) {
		// Line of sight is tested first, so the vector math only runs for a visible target.
		if (!player.method_6057(entity)) {
			return false;
		}
		class_243 eye = player.method_33571();
		// Aims at 60% of the entity's height rather than its feet.
		class_243 target = entity.method_19538().method_1031(0.0, entity.method_17682() * 0.6, 0.0);
		class_243 view = player.method_5828(1.0f);
		class_243 toTarget = target.method_1020(eye);
		double along = toTarget.method_1026(view);
		// A zero or negative projection puts the target beside or behind the view, so it never
		// counts.
		if (along <= 0.0) {
			return false;
		}
		// Perpendicular distance from the view ray. For example, width 0.6 at 20 blocks ahead
		// allows 0.3 + 1.0 + 0.6 = 1.9.
		double offAxis = toTarget.method_1020(view.method_1021(along)).method_1033();
		// A generous cone that widens with distance.
		return offAxis < entity.method_17681() * 0.5 + 1.0 + along * 0.03;
	}

	/**
	 * Darkness at a position: a light level of 7 or less.
	 */
	public static boolean isDark(class_1937 level, class_2338 pos) {
		return level.method_22339(pos) <= DreadConfig.DARK_LIGHT_LEVEL;
	}

	/** Whether the stack is a work tool (any tiered tool, or shears). */
	public static boolean isWorkTool(class_1799 stack) {
		return stack.method_7909() instanceof class_1831 || stack.method_31574(class_1802.field_8868);
	}

	/**
	 * Whether any slot of the inventory holds a work tool.
	 */
	public static boolean hasWorkTool(class_1657 player) {
		class_1661 inventory = player.method_31548();
		// Scans every slot the inventory reports, not only the hands.
		for (int i = 0; i < inventory.method_5439(); i++) {
			if (isWorkTool(inventory.method_5438(i))) {
				return true;
			}
		}
		return false;
	}

	/** Whether the player holds a shovel in either hand. */
	public static boolean isHoldingShovel(class_1657 player) {
		return player.method_6047().method_31573(class_3489.field_42615)
				|| player.method_6079().method_31573(class_3489.field_42615);
	}

	/**
	 * Whether this item is humble: empty hands, wood, stone and gold tools, and
	 * any other item without an attack damage modifier pass.
	 */
	public static boolean isHumbleTool(class_1799 stack) {
		// Null and empty stacks count as empty hands, so they are humble.
		if (stack == null || stack.method_7960()) {
			return true;
		}
		if (stack.method_7909() instanceof class_1831 tiered) {
			return tiered.method_8022() == class_1834.field_8922
					|| tiered.method_8022() == class_1834.field_8927
					|| tiered.method_8022() == class_1834.field_8929;
		}
		// Stacks without the component use its default. Only the attribute of each entry is
		// compared; amounts and slots are ignored.
		class_9285 modifiers = stack.method_57825(class_9334.field_49636, class_9285.field_49326);
		return modifiers.comp_2393().stream().noneMatch(
				entry -> entry.comp_2395().comp_349() == class_5134.field_23721.comp_349());
	}
}
