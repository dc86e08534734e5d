// Stand-in for VertexConsumer: records the cuboids drawn into it and the colour they got.
package net.minecraft;

public class class_4588 {
    public int cuboids, color;

    public void cuboid(int color) {
        cuboids++;
        this.color = color;
    }
}
