// Stand-in for BlockHitResult: a ray's hit on a block, or its miss.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;

    public class_3965(class_243 pos, class_2338 blockPos) {
        super(pos);
        this.blockPos = blockPos;
    }

    public class_2338 getBlockPos() { return blockPos; }

    @Override
    public class_240 method_17783() { return blockPos == null ? class_240.MISS : class_240.BLOCK; }
}
