// Stand-in for LootNumberProvider: a number a loot table draws.
package net.minecraft;

public interface class_5658 {
    float nextFloat(class_5819 random);
}
