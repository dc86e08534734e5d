// Stand-in for Enchantment: an enchantment of the registry with its description.
package net.minecraft;

public record class_1887(class_2561 description) {
}
