// Stand-in for RaycastContext: a ray from one point to another.
package net.minecraft;

public record class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
    // Stand-in for RaycastContext.ShapeType.
    public enum class_3960 {
        COLLIDER;

        public static final class_3960 field_17558 = COLLIDER;
    }

    // Stand-in for RaycastContext.FluidHandling.
    public enum class_242 {
        NONE;

        public static final class_242 field_1348 = NONE;
    }
}
