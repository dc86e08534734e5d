// Stand-in for GameRules: named rules with their per-world values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_1928 {
    public static final Map<String, class_4313<?>> KEYS = new LinkedHashMap<>();
    private static final Map<class_4313<?>, Supplier<?>> DEFAULTS = new LinkedHashMap<>();
    public static final class_4313<class_4310> field_19388 = register("mobGriefing", class_5198.MOBS, () -> new class_4310(true));
    public static final class_4313<class_4310> DO_DAYLIGHT_CYCLE = register("doDaylightCycle", class_5198.UPDATES, () -> new class_4310(true));
    public static final class_4313<class_4310> DO_MOB_SPAWNING = register("doMobSpawning", class_5198.SPAWNING, () -> new class_4310(true));
    public static final class_4313<class_4310> KEEP_INVENTORY = register("keepInventory", class_5198.PLAYER, () -> new class_4310(false));
    private final Map<class_4313<?>, Object> rules = new LinkedHashMap<>();

    /**
     * A repeated name replaces the earlier key here, where the game throws on duplicate rule
     * registration.
     */
    public static <T> class_4313<T> register(String name, class_5198 category, Supplier<T> factory) {
        class_4313<T> key = new class_4313<>(name, category);
        KEYS.put(name, key);
        DEFAULTS.put(key, factory);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(class_4313<T> key) {
        return (T) rules.computeIfAbsent(key, k -> DEFAULTS.get(k).get());
    }

    public boolean method_8355(class_4313<class_4310> key) {
        return get(key).get();
    }

    // Stand-in for GameRules.Key: a rule's name and category.
    public record class_4313<T>(String name, class_5198 category) {
    }

    // Stand-in for GameRules.BooleanRule.
    public static class class_4310 {
        private boolean value;

        public class_4310(boolean value) {
            this.value = value;
        }

        public boolean get() { return value; }
        public void set(boolean value) { this.value = value; }
    }

    // Stand-in for GameRules.Category.
    public enum class_5198 {
        PLAYER, SPAWNING, MOBS, UPDATES;

        public static final class_5198 field_24094 = PLAYER;
        public static final class_5198 field_24096 = SPAWNING;
    }
}
