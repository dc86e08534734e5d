// Stand-in for ServerPlayNetworkHandler: a player's connection; a teleport also sets the client's position and look.
package net.minecraft;

public class class_3244 {
    public final class_3222 field_14140;
    public boolean teleported;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    public void method_14363(double x, double y, double z, float yaw, float pitch) {
        field_14140.method_5808(x, y, z, yaw, pitch);
        teleported = true;
    }
}
