// Stand-in for LeafEntry: an entry that makes one stack and applies its loot functions to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

public abstract class class_85 extends class_79 {
    private final List<UnaryOperator<class_1799>> functions;

    protected class_85(List<UnaryOperator<class_1799>> functions) {
        this.functions = functions;
    }

    protected abstract class_1799 createStack();

    /**
     * The random source is ignored and each function runs on every call, whereas the game's loot
     * functions can carry their own conditions.
     */
    @Override
    public void generate(Consumer<class_1799> out, class_5819 random) {
        class_1799 stack = createStack();
        for (UnaryOperator<class_1799> f : functions) stack = f.apply(stack);
        out.accept(stack);
    }

    // Stand-in for LeafEntry.Builder.
    public static class class_86 extends class_79.class_80 {
        private final Function<List<UnaryOperator<class_1799>>, class_85> factory;
        private final List<UnaryOperator<class_1799>> functions = new ArrayList<>();

        public class_86(Function<List<UnaryOperator<class_1799>>, class_85> factory) {
            this.factory = factory;
        }

        public class_86 apply(UnaryOperator<class_1799> function) {
            functions.add(function);
            return this;
        }

        @Override
        public class_79 build() { return factory.apply(List.copyOf(functions)); }
    }
}
