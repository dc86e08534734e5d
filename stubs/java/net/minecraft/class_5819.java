// Stand-in for Random: the game's random source.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random;

    public class_5819(long seed) {
        random = new java.util.Random(seed);
    }

    public static class_5819 create() {
        // Seeded from the clock alone, while the game's create() also mixes in a seed uniquifier.
        return new class_5819(System.nanoTime());
    }

    public int method_43048(int bound) { return random.nextInt(bound); }
    public boolean method_43056() { return random.nextBoolean(); }
    public float method_43057() { return random.nextFloat(); }
    public double method_43058() { return random.nextDouble(); }
}
