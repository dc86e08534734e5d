// Stand-in for Dilation: how much a cuboid grows.
package net.minecraft;

public record class_5605(float radius) {
}
