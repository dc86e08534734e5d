// Stand-in for ParticleEffect: a particle type with its parameters.
package net.minecraft;

public interface class_2394 {
    class_2396<?> getType();
}
