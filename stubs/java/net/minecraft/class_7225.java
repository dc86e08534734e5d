// Stand-in for RegistryWrapper: read access to registries.
package net.minecraft;

import java.util.Optional;

public interface class_7225 {
    // Stand-in for RegistryWrapper.Impl: the entries of one registry by key.
    final class class_7226<T> {
        private final class_2378<T> registry;

        public class_7226(class_2378<T> registry) {
            this.registry = registry;
        }

        public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
            return registry.getEntry(key.value());
        }

        public class_6880.class_6883<T> method_46747(class_5321<T> key) {
            return registry.method_40290(key);
        }
    }

    // Stand-in for RegistryWrapper.WrapperLookup: the registries by their key.
    interface class_7874 {
        <T> class_7226<T> method_46762(class_5321<? extends class_2378<T>> key);
    }
}
