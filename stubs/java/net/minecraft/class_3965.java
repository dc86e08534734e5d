// Stand-in for BlockHitResult: a ray's hit on a block, or its miss.
package net.minecraft;

public class class_3965 extends class_239 {
    private final boolean hit;

    public class_3965(boolean hit) {
        this.hit = hit;
    }

    @Override
    public class_240 method_17783() { return hit ? class_240.BLOCK : class_240.MISS; }
}
