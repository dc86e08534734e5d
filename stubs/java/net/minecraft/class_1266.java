// Stand-in for LocalDifficulty: the difficulty at a place.
package net.minecraft;

public record class_1266(class_1267 difficulty) {
}
