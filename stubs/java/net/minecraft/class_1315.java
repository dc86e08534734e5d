// Stand-in for EntityData: data shared by a group of spawned mobs.
package net.minecraft;

public interface class_1315 {
}
