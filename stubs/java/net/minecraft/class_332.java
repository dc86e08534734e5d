// Stand-in for DrawContext: records each texture drawn with its on-screen rectangle and colour alpha.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

public class class_332 {
    private final int width, height;
    private final class_4587 matrices = new class_4587();
    private float alpha = 1;
    public final List<Draw> draws = new ArrayList<>();

    public record Draw(class_2960 texture, int x, int y, int width, int height, float alpha) {}

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }
    public int method_51443() { return height; }
    public class_4587 method_51448() { return matrices; }
    /**
     * Keeps only alpha; DrawContext sets all four shader colour channels.
     */
    public void method_51422(float r, float g, float b, float a) { alpha = a; }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        method_25291(texture, x, y, 0, u, v, w, h, texW, texH);
    }

    /**
     * Ignores z, u and v and draws nothing; it records only the transformed bounding rectangle.
     */
    public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int w, int h, int texW, int texH) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            Vector3f c = matrices.peek().transformPosition(new Vector3f(x + (i & 1) * w, y + (i >> 1) * h, 0));
            minX = Math.min(minX, c.x);
            minY = Math.min(minY, c.y);
            maxX = Math.max(maxX, c.x);
            maxY = Math.max(maxY, c.y);
        }
        draws.add(new Draw(texture, Math.round(minX), Math.round(minY), Math.round(maxX - minX), Math.round(maxY - minY), alpha));
    }
}
