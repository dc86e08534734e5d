// Stand-in for RegistryEntry: a holder of a registered value.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    // Stand-in for RegistryEntry.Reference: an entry that knows its key.
    record class_6883<T>(class_5321<T> key, T comp_349) implements class_6880<T> {
    }
}
