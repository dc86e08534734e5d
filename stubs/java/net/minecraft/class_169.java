// Stand-in for LootContextParameter: a named loot parameter.
package net.minecraft;

public record class_169<T>(class_2960 id) {
}
