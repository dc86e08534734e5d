// Stand-in for SoundEvent: a sound's id and optional fixed range.
package net.minecraft;

public record class_3414(class_2960 id, float range) {
    public static class_3414 method_47908(class_2960 id) {
        return new class_3414(id, 16.0f);
    }

    public static class_3414 method_47909(class_2960 id, float range) {
        return new class_3414(id, range);
    }
}
