// Stand-in for ParticleType: a kind of particle.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    private final boolean alwaysSpawn;

    protected class_2396(boolean alwaysSpawn) {
        this.alwaysSpawn = alwaysSpawn;
    }

    public boolean shouldAlwaysSpawn() { return alwaysSpawn; }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41180.getId(this));
    }
}
