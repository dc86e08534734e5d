// Stand-in for ComponentType: the key of a data component.
package net.minecraft;

public record class_9331<T>(String name) {
}
