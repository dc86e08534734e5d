// Stand-in for HostileEntity: a mob that attacks players.
package net.minecraft;

public abstract class class_1588 extends class_1308 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26918() {
        return new class_5132.class_5133().add(class_5134.field_23716).add(class_5134.field_23719)
                .add(class_5134.field_23721).add(class_5134.field_23717).add(class_5134.field_23724)
                .add(class_5134.field_23725).add(class_5134.field_23718).add(class_5134.field_47761);
    }
}
