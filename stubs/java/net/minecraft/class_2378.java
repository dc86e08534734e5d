// Stand-in for Registry: ids mapped to values in registration order.
package net.minecraft;

import java.util.*;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2378(class_5321<class_2378<T>> key) {
        this.key = key;
    }

    public class_5321<class_2378<T>> getKey() {
        return key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.add(id, value);
        return value;
    }

    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    /**
     * Registration never closes in this stub, while the game freezes its registries after loading;
     * a value already registered under another id is also accepted here, where the game throws.
     */
    public class_6880.class_6883<T> add(class_2960 id, T value) {
        if (entries.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        entries.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    public class_6880.class_6883<T> method_40290(class_5321<T> key) {
        class_6880.class_6883<T> ref = entries.get(key.value());
        if (ref == null) throw new IllegalStateException("Missing key in " + this.key + ": " + key);
        return ref;
    }

    public Optional<class_6880.class_6883<T>> getEntry(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }

    public T get(class_2960 id) {
        class_6880.class_6883<T> ref = entries.get(id);
        return ref == null ? null : ref.comp_349();
    }

    public class_2960 getId(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().value();
    }

    public class_6880.class_6883<T> getEntry(T value) {
        return byValue.get(value);
    }

    public Set<class_2960> getIds() {
        return entries.keySet();
    }

    public int size() {
        return entries.size();
    }

    @Override
    public Iterator<T> iterator() {
        return entries.values().stream().map(class_6880.class_6883::comp_349).iterator();
    }
}
