// Stand-in for Particle: a short-lived point that moves, falls under gravity, slows down and dies of age.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 world;
    public double x, y, z;
    protected double field_3852, field_3869, field_3850;
    protected final class_5819 field_3840 = class_5819.create();
    protected int field_3866;
    protected int field_3847 = (int) (4.0f / (field_3840.method_43057() * 0.9f + 0.1f));
    protected float field_3844, field_28786 = 0.98f;
    protected float red = 1, field_3842 = 1, blue = 1, field_3841 = 1;
    protected float field_3839, field_3857;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean isAlive() { return !dead; }

    public void method_3070() {
        if (field_3866++ >= field_3847) {
            dead = true;
            return;
        }
        field_3869 -= 0.04 * field_3844;
        // Position moves by the velocity with no block collision or ground friction, whereas the
        // game's Particle collides with blocks and slows on the ground.
        x += field_3852;
        y += field_3869;
        z += field_3850;
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;
    }

    public void method_3084(float red, float green, float blue) {
        this.red = red;
        this.field_3842 = green;
        this.blue = blue;
    }

    protected int method_3068(float tint) {
        return world.method_22339(class_2338.method_49637(x, y, z)) << 20;
    }

    public abstract class_3999 method_18122();
}
