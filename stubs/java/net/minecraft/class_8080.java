// Stand-in for LimbAnimator: how fast the limbs swing, from the distance moved.
package net.minecraft;

public class class_8080 {
    private float speed;
    private float pos;

    public void update(float movedDistance) {
        speed += (Math.min(movedDistance * 4.0f, 1.0f) - speed) * 0.4f;
        pos += speed;
    }

    public float method_48566() { return speed; }
    public float getPos() { return pos; }
}
