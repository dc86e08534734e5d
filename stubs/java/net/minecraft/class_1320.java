// Stand-in for EntityAttribute: a named attribute with its default value.
package net.minecraft;

public record class_1320(String translationKey, double fallback, double min, double max) {
    public double clamp(double value) {
        return Math.max(min, Math.min(max, value));
    }
}
