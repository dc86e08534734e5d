// Stand-in for ItemEntry: a pool entry that gives one item.
package net.minecraft;

import java.util.List;
import java.util.function.UnaryOperator;

public class class_77 extends class_85 {
    private final class_1792 item;

    private class_77(class_1792 item, List<UnaryOperator<class_1799>> functions) {
        super(functions);
        this.item = item;
    }

    public static class_85.class_86 method_411(class_1935 item) {
        return new class_85.class_86(functions -> new class_77(item.asItem(), functions));
    }

    @Override
    protected class_1799 createStack() { return new class_1799(item); }
}
