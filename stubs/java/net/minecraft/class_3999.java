// Stand-in for ParticleTextureSheet: how a particle's sprites are blended.
package net.minecraft;

public final class class_3999 {
    public static final class_3999 field_17828 = new class_3999();
    public static final class_3999 field_17829 = new class_3999();
}
