// Stand-in for DynamicRegistryManager: the data-driven registries (the enchantments, loaded once from the classpath).
package net.minecraft;

import com.google.gson.JsonObject;

public class class_5455 implements class_7225.class_7874 {
    private static class_2378<class_1887> enchantments;

    public class_5455() {
        if (enchantments == null) {
            class_2378<class_1887> registry = new class_2378<>(class_7924.field_41265);
            registry.add(class_1893.field_9131.value(), new class_1887(class_2561.method_43471("enchantment.minecraft.efficiency")));
            registry.add(class_1893.field_9119.value(), new class_1887(class_2561.method_43471("enchantment.minecraft.unbreaking")));
            for (var e : class_9383.readData("enchantment").entrySet()) {
                JsonObject json = e.getValue();
                registry.add(e.getKey(), new class_1887(class_9383.text(json.get("description"))));
            }
            enchantments = registry;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> class_2378<T> method_30530(class_5321<? extends class_2378<T>> key) {
        // Only the enchantment registry exists here and any other key throws, while the game's
        // manager holds every dynamic registry.
        if (key.equals(class_7924.field_41265)) return (class_2378<T>) enchantments;
        throw new IllegalStateException("Missing registry: " + key);
    }

    @Override
    public <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<T>> key) {
        return new class_7225.class_7226<>(method_30530(key));
    }

    public class_6890 immutable() {
        return this instanceof class_6890 i ? i : new class_6890();
    }

    // Stand-in for DynamicRegistryManager.Immutable.
    public static class class_6890 extends class_5455 {
    }
}
