// Stand-in for RenderLayer: a named way of drawing one texture.
package net.minecraft;

public record class_1921(String name, class_2960 texture) {
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull", texture);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", texture);
    }
}
