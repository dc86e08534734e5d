/*
 * Client spark particle whose Provider creates one per spawn, passing the given velocity through
 * unchanged. The constructor picks a small size, a short life, strong gravity and an orange
 * colour. Each tick shrinks the spark and pulls the green channel down toward 0.2. It ignores
 * world light and draws on the opaque sheet.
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
 * Bright rust-coloured sparks that fly out, fall under gravity and shrink quickly.
 */
@Environment(EnvType.CLIENT)
public class RustSparkParticle extends class_4003 {
	protected RustSparkParticle(class_638 world, double x, double y, double z, double dx, double dy, double dz,
								class_4002 spriteSet) {
		super(world, x, y, z);
		this.field_3852 = dx;
		this.field_3869 = dy;
		this.field_3850 = dz;
		this.method_18140(spriteSet);
		this.field_17867 = 0.035F + this.field_3840.method_43057() * 0.03F;
		// Lifetime is 6 to 13 ticks.
		this.field_3847 = 6 + this.field_3840.method_43048(8);
		this.field_3844 = 0.9F;
		this.field_28786 = 0.96F;
		// Red stays at 1 and blue at 0.12, while green starts between 0.5 and 0.8.
		this.method_3084(1.0F, 0.5F + this.field_3840.method_43057() * 0.3F, 0.12F);
	}

	@Override
	public void method_3070() {
		super.method_3070();
		// Cool down from bright orange-yellow to deep orange as it ages.
		float life = 1.0F - (float) this.field_3866 / this.field_3847;
		// Size shrinks by 7 percent each tick, compounding, so after 10 ticks it is about 48
		// percent of its starting size.
		this.field_17867 *= 0.93F;
		// Green is multiplied by a factor that falls from 1.0 at spawn toward 0.9 at death, so
		// cooling speeds up with age, and it never drops below 0.2. At half life the factor is
		// 0.95.
		this.field_3842 = Math.max(0.2F, this.field_3842 * (0.9F + 0.1F * life));
	}

	@Override
	protected int method_3068(float tint) {
		// 0xF000F0 packs full block light and full sky light, so the spark renders at full
		// brightness regardless of its surroundings.
		return 0xF000F0; // glow in the dark
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17828;
	}

	@Environment(EnvType.CLIENT)
	public record Provider(class_4002 sprites) implements class_707<class_2400> {
		@Override
		public class_703 method_3090(class_2400 type, class_638 world, double x, double y, double z, double dx, double dy, double dz) {
			return new RustSparkParticle(world, x, y, z, dx, dy, dz, sprites);
		}
	}
}
