// Stand-in for LootContextType: the kind of loot context.
package net.minecraft;

public record class_176(String name) {
}
