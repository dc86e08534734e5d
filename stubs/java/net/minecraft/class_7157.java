// Stand-in for CommandRegistryAccess: registries offered to command arguments.
package net.minecraft;

public interface class_7157 {
}
