// Stand-in for SpriteBillboardParticle: a billboard showing one sprite of its sprite set.
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    protected class_2960 sprite;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected void method_18140(class_4002 sprites) {
        sprite = sprites.getSprite(field_3840);
    }
}
