// Stand-in for ItemStack: an item, a count and enchantments; other components come from the item.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private final Map<class_6880<class_1887>, Integer> enchantments = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /**
     * An empty stack gives null here, where the game's ItemStack gives the air item.
     */
    public class_1792 method_7909() { return method_7960() ? null : item; }
    public boolean method_31574(class_1792 item) { return !method_7960() && this.item == item; }
    public boolean method_7960() { return item == null || count <= 0; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void method_7934(int amount) { count -= amount; }
    public int getMaxCount() { return method_7960() ? 64 : item.getMaxCount(); }

    public boolean method_31573(class_6862<class_1792> tag) {
        return !method_7960() && tag.contains(class_7923.field_41178.getId(item));
    }

    public Map<class_6880<class_1887>, Integer> getEnchantments() { return enchantments; }

    public void method_7978(class_6880<class_1887> enchantment, int level) {
        enchantments.merge(enchantment, level, Math::max);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        // Reads only the item's default components; the stack holds none of its own, unlike the
        // game's per-stack components.
        return method_7960() ? fallback : (T) item.components().getOrDefault(type, fallback);
    }

    public class_1799 copyWithCount(int count) {
        class_1799 copy = new class_1799(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }
}
