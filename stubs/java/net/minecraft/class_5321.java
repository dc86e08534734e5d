// Stand-in for RegistryKey: a registry's id paired with an entry id.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
    public static final class_2960 ROOT = class_2960.parse("root");

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return new class_5321<>(registry.value(), value);
    }

    public static <T> class_5321<class_2378<T>> ofRegistry(String name) {
        return new class_5321<>(ROOT, class_2960.parse(name));
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + value + "]";
    }
}
