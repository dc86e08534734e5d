// Stand-in for GeneratorOptions.
package net.minecraft;

public record class_5285(long seed, boolean generateStructures, boolean bonusChest) {
}
