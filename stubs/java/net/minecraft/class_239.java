// Stand-in for HitResult: where a ray ended and whether it hit.
package net.minecraft;

public abstract class class_239 {
    public abstract class_240 method_17783();

    // Stand-in for HitResult.Type.
    public enum class_240 {
        MISS, BLOCK, ENTITY;

        public static final class_240 field_1333 = MISS;
    }
}
