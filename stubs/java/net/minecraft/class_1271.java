// Stand-in for TypedActionResult: whether a use succeeded and the stack it leaves in the hand.
package net.minecraft;

public record class_1271<T>(boolean success, T value) {
    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return new class_1271<>(true, value);
    }
}
