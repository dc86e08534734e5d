/*
 * Client particle for an ink splat. The nested Provider record creates one per spawn, and the
 * constructor randomises speed, size, lifetime, shade and starting spin. Each tick advances the
 * spin and fades alpha near the end of life. It draws on the translucent sheet so the fading alpha
 * shows.
 */
package com.norrodex.jobhuntingdread.client.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * A small, dark, slowly-spinning ink splat that drifts down, lingers and then fades.
 */
@Environment(EnvType.CLIENT)
public class InkSplatParticle extends class_4003 {
	protected InkSplatParticle(class_638 world, double x, double y, double z, double dx, double dy, double dz,
							   class_4002 spriteSet) {
		super(world, x, y, z);
		// The given velocity gets a small random jitter: up to ±0.01 sideways and up to +0.01
		// upward.
		this.field_3852 = dx + (this.field_3840.method_43058() - 0.5) * 0.02;
		this.field_3869 = dy + this.field_3840.method_43058() * 0.01;
		this.field_3850 = dz + (this.field_3840.method_43058() - 0.5) * 0.02;
		this.method_18140(spriteSet);
		this.field_17867 = 0.06F + this.field_3840.method_43057() * 0.14F;
		// Lifetime is 30 to 59 ticks.
		this.field_3847 = 30 + this.field_3840.method_43048(30);
		// Low gravity combined with 0.92 friction makes the splat sink slowly.
		this.field_3844 = 0.2F;
		this.field_28786 = 0.92F;
		// Near-black ink with a slight blue tint.
		float g = 0.03F + this.field_3840.method_43057() * 0.07F;
		this.method_3084(g, g, g * 1.4F);
		this.field_3841 = 0.95F;
		this.field_3839 = this.field_3840.method_43057() * 6.2831855F;
		// The previous roll is set equal to the roll so the first frame does not interpolate from
		// zero.
		this.field_3857 = this.field_3839;
	}

	@Override
	public void method_3070() {
		super.method_3070();
		// Saving the old roll before adding keeps the spin interpolating smoothly at 0.02 radians
		// per tick.
		this.field_3857 = this.field_3839;
		this.field_3839 += 0.02F;
		// Fade out over the last bit of life.
		int life = this.field_3847 - this.field_3866;
		if (life < 12) {
			// Alpha falls linearly from 0.95 to 0 over the last 12 ticks; for example, 6 ticks
			// left gives 0.475.
			this.field_3841 = 0.95F * life / 12.0F;
		}
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17829;
	}

	@Environment(EnvType.CLIENT)
	public record Provider(class_4002 sprites) implements class_707<class_2400> {
		@Override
		public class_703 method_3090(class_2400 type, class_638 world, double x, double y, double z, double dx, double dy, double dz) {
			return new InkSplatParticle(world, x, y, z, dx, dy, dz, sprites);
		}
	}
}
