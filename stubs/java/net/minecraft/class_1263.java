// Stand-in for Inventory: numbered slots of stacks.
package net.minecraft;

public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    default int method_18861(class_1792 item) {
        int count = 0;
        for (int i = 0; i < method_5439(); i++) if (method_5438(i).method_31574(item)) count += method_5438(i).method_7947();
        return count;
    }
}
