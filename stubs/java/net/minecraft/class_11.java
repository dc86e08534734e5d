// Stand-in for Path: a straight walk from a start to a target block.
package net.minecraft;

public record class_11(class_2338 start, class_2338 target) {
}
