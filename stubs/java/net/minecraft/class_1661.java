// Stand-in for PlayerInventory: 36 main slots, 4 armour slots and the off hand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    public static final int OFF_HAND_SLOT = 40;
    private final class_1799[] slots = new class_1799[41];
    public int field_7545;

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    @Override public int method_5439() { return slots.length; }
    @Override public class_1799 method_5438(int slot) { return slots[slot]; }
    @Override public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; }

    public class_1799 getMainHandStack() { return slots[field_7545]; }

    public boolean insertStack(class_1799 stack) {
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 s = slots[i];
            // Stacks merge when the items match and neither has enchantments, and slots are tried
            // in order; Minecraft requires all components to be equal and tries the selected and
            // off-hand slots first.
            if (!s.method_7960() && s.method_7909() == stack.method_7909() && s.getEnchantments().isEmpty() && stack.getEnchantments().isEmpty()) {
                int move = Math.min(stack.method_7947(), s.getMaxCount() - s.method_7947());
                s.setCount(s.method_7947() + move);
                stack.method_7934(move);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (slots[i].method_7960()) {
                int move = Math.min(stack.method_7947(), stack.getMaxCount());
                slots[i] = stack.copyWithCount(move);
                stack.method_7934(move);
            }
        }
        return stack.method_7960();
    }

    public int clear() {
        int removed = 0;
        for (int i = 0; i < slots.length; i++) {
            removed += slots[i].method_7947();
            slots[i] = class_1799.field_8037;
        }
        return removed;
    }
}
