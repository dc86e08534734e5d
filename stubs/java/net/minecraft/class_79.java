// Stand-in for LootPoolEntry: one possible outcome of a pool roll.
package net.minecraft;

import java.util.function.Consumer;

public abstract class class_79 {
    public abstract void generate(Consumer<class_1799> out, class_5819 random);

    // Stand-in for LootPoolEntry.Builder.
    public abstract static class class_80 {
        public abstract class_79 build();
    }
}
