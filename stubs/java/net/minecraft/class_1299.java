// Stand-in for EntityType: makes entities of one kind with their size and eye height.
package net.minecraft;

import java.util.function.Predicate;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    private final class_4049<T> factory;
    public final String name;
    public final float width, height, eyeHeight;

    class_1299(class_4049<T> factory, String name, float width, float height, float eyeHeight) {
        this.factory = factory;
        this.name = name;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41177.getId(this);
        return id == null ? "entity.minecraft." + name : "entity." + id.namespace() + "." + id.path();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T downcast(class_1297 entity) {
        return entity.getType() == this ? (T) entity : null;
    }

    // Stand-in for EntityType.EntityFactory: the constructor an entity type calls.
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    // Stand-in for EntityType.Builder: collects an entity type's settings.
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f, height = 1.8f, eyeHeight = -1;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group argument is dropped in this stub, while Minecraft's builder keeps it on
         * the type it builds.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1300<T> method_55687(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        /**
         * The tracking range is ignored here, unlike Minecraft's builder, which stores it on the
         * type.
         */
        public class_1300<T> method_27299(int range) {
            return this;
        }

        public class_1299<T> method_5905(String name) {
            return new class_1299<>(factory, name, width, height, eyeHeight < 0 ? height * 0.85f : eyeHeight);
        }
    }
}
