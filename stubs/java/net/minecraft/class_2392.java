// Stand-in for ItemStackParticleEffect: item crumbs of one stack.
package net.minecraft;

public record class_2392(class_2396<class_2392> getType, class_1799 stack) implements class_2394 {
}
