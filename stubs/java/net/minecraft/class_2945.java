// Stand-in for DataTracker: an entity's synced values, copied to its client copy.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Map<class_2940<?>, Object> values;

    private class_2945(Map<class_2940<?>, Object> values) {
        this.values = values;
    }

    /**
     * Unlike the game, which refuses ids above 254, this stub hands out ids without limit.
     */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2941<T> handler) {
        int id = 0;
        for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) id = Math.max(id, NEXT_ID.getOrDefault(c, 0));
        id = Math.max(id, NEXT_ID.getOrDefault(owner, 0));
        NEXT_ID.put(owner, id + 1);
        return new class_2940<>(id, handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data)) throw new IllegalArgumentException("Unknown tracked data " + data);
        return (T) values.get(data);
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        method_12789(data);
        values.put(data, value);
    }

    public void copyFrom(class_2945 other) {
        values.putAll(other.values);
    }

    // Stand-in for DataTracker.Builder: collects the defaults an entity declares.
    public static class class_9222 {
        private final Map<class_2940<?>, Object> values = new LinkedHashMap<>();

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            values.put(data, value);
            return this;
        }

        public class_2945 build() {
            return new class_2945(values);
        }
    }
}
