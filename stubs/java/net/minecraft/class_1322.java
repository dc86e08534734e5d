// Stand-in for EntityAttributeModifier: an id, an amount and how it applies.
package net.minecraft;

public record class_1322(class_2960 id, double value, class_1323 operation) {
    // Stand-in for EntityAttributeModifier.Operation.
    public enum class_1323 {
        ADD_VALUE, ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL;

        public static final class_1323 field_6328 = ADD_VALUE;
        public static final class_1323 field_6331 = ADD_MULTIPLIED_TOTAL;
    }
}
