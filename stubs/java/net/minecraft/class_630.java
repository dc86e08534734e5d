// Stand-in for ModelPart: a part with its pose, cuboids and named children; rendering hands the colour to the vertex consumer.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

public final class class_630 {
    public float field_3657, field_3656, field_3654, field_3675, field_3674;
    private final List<class_5606.Cuboid> cuboids;
    private final Map<String, class_630> children;
    private final class_5603 initial;

    public class_630(List<class_5606.Cuboid> cuboids, Map<String, class_630> children, class_5603 initial) {
        this.cuboids = cuboids;
        this.children = children;
        this.initial = initial;
        method_41923();
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public Stream<class_630> method_32088() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(class_630::method_32088));
    }

    public void method_41923() {
        field_3657 = initial.pivotX();
        field_3656 = initial.pivotY();
        field_3654 = initial.pitch();
        field_3675 = initial.yaw();
        field_3674 = initial.roll();
    }

    /**
     * Rendering ignores the matrices, light, overlay and pose and only passes the colour once per
     * cuboid, while the game's ModelPart transforms and draws the vertices.
     */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        for (int i = 0; i < cuboids.size(); i++) vertices.cuboid(color);
        for (class_630 child : children.values()) child.method_22699(matrices, vertices, light, overlay, color);
    }
}
