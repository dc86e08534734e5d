// Stand-in for SimpleParticleType: a particle type with no parameters, its own effect.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(boolean alwaysSpawn) {
        super(alwaysSpawn);
    }

    @Override
    public class_2400 getType() { return this; }
}
