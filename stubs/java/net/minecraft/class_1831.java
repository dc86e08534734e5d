// Stand-in for ToolItem: an item made of a tool material; one per stack.
package net.minecraft;

public class class_1831 extends class_1792 {
    private final class_1832 material;

    public class_1831(class_1832 material, class_1793 settings) {
        super(settings.method_7889(1));
        this.material = material;
    }

    public class_1832 method_8022() { return material; }
}
