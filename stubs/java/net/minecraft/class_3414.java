// Stand-in for SoundEvent: a sound's id and, for some, a fixed range (0 for a range that grows with the volume).
package net.minecraft;

public record class_3414(class_2960 id, float fixedRange) {
    public static class_3414 method_47908(class_2960 id) {
        return new class_3414(id, 0);
    }

    public static class_3414 method_47909(class_2960 id, float range) {
        return new class_3414(id, range);
    }

    public float range(float volume) {
        return fixedRange > 0 ? fixedRange : 16 * Math.max(1, volume);
    }
}
