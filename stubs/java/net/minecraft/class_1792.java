// Stand-in for Item: a kind of item with its settings, use action and tooltip.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    @Override
    public class_1792 asItem() { return this; }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return new class_1271<>(false, user.method_5998(hand));
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {}

    public String method_7876() {
        class_2960 id = class_7923.field_41178.getId(this);
        return "item." + id.namespace() + "." + id.path().replace('/', '.');
    }

    public int getMaxCount() { return settings.maxCount; }
    public class_1814 getRarity() { return settings.rarity; }
    public boolean isFireproof() { return settings.fireproof; }
    Map<class_9331<?>, Object> components() { return settings.components; }

    // Stand-in for Item.Settings: max count, rarity, fire resistance and default components.
    public static class class_1793 {
        int maxCount = 64;
        class_1814 rarity = class_1814.COMMON;
        boolean fireproof;
        final Map<class_9331<?>, Object> components = new HashMap<>();

        public class_1793 method_24359() { fireproof = true; return this; }
        public class_1793 method_57348(class_9285 modifiers) { components.put(class_9334.field_49636, modifiers); return this; }
        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
        public class_1793 method_7894(class_1814 rarity) { this.rarity = rarity; return this; }
    }

    // Stand-in for Item.TooltipContext.
    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {};
    }
}
