// Stand-in for BlockStateParticleEffect: block crumbs of one state.
package net.minecraft;

public record class_2388(class_2396<class_2388> getType, class_2680 state) implements class_2394 {
}
