// Stand-in for StatusEffectInstance: an effect with its remaining ticks; -1 lasts forever.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient, showParticles, showIcon;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_6880<class_1291> getEffectType() { return effect; }
    public int method_5584() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean method_48559() { return duration == -1; }

    /**
     * Only counts down. Minecraft's per-tick update takes the entity and also applies the effect's
     * update effect.
     */
    public boolean tick() {
        if (duration > 0) duration--;
        return duration != 0;
    }

    public class_1293 copy() {
        return new class_1293(effect, duration, amplifier, ambient, showParticles, showIcon);
    }
}
