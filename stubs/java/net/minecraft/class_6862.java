// Stand-in for TagKey: a named set of registry entries, filled by the stand-in's tag lists.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
    private static final Map<class_6862<?>, Set<class_2960>> MEMBERS = new HashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    public static void add(class_6862<?> tag, class_2960 member) {
        MEMBERS.computeIfAbsent(tag, t -> new HashSet<>()).add(member);
    }

    public boolean contains(class_2960 member) {
        return MEMBERS.getOrDefault(this, Set.of()).contains(member);
    }
}
