// Stand-in for ModelPartBuilder: the cuboids of one part.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    public final List<Cuboid> cuboids = new ArrayList<>();
    private int u, v;

    public record Cuboid(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ, float grow) {}

    public static class_5606 method_32108() {
        return new class_5606();
    }

    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public class_5606 method_32097(float x, float y, float z, float sx, float sy, float sz) {
        return method_32098(x, y, z, sx, sy, sz, new class_5605(0));
    }

    public class_5606 method_32098(float x, float y, float z, float sx, float sy, float sz, class_5605 dilation) {
        cuboids.add(new Cuboid(u, v, x, y, z, sx, sy, sz, dilation.radius()));
        return this;
    }
}
