package com.norrodex.jobhuntingdread.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

/**
 * No-op mob effect; it carries no behaviour of its own.
 */
public class DreadEffect extends class_1291 {
	/**
	 * Category and color pass straight to the base effect; nothing else is stored.
	 */
	public DreadEffect(class_4081 category, int color) {
		super(category, color);
	}
}
