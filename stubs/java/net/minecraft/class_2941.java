// Stand-in for TrackedDataHandler: the kind of a synced value.
package net.minecraft;

public record class_2941<T>(String name) {
}
