// Stand-in for Block: a kind of block with its one state.
package net.minecraft;

public class class_2248 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2680 method_9564() { return defaultState; }

    public static int method_9507(class_2680 state) {
        int id = 0;
        for (class_2248 block : class_7923.BLOCK) {
            if (block == state.getBlock()) return id;
            id++;
        }
        return -1;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.BLOCK.getId(this));
    }
}
