// Stand-in for ClientWorld: the client's copies of a server world's entities; blocks, rules and difficulty come from that world.
package net.minecraft;

import java.util.ArrayList;

public class class_638 extends class_1937 {
    private final class_310 client;
    final class_3218 server;

    public class_638(class_310 client, class_3218 server) {
        super(true, server.method_27983());
        this.client = client;
        this.server = server;
    }

    public Iterable<class_1297> method_18112() { return new ArrayList<>(entities); }
    /**
     * Rules, difficulty and blocks are read straight from the server world, while the game's
     * client world holds its own copies.
     */
    @Override public class_1928 method_8450() { return server.method_8450(); }
    @Override public class_1267 method_8407() { return server.method_8407(); }
    @Override public class_2680 method_8320(class_2338 pos) { return server.method_8320(pos); }
    @Override public boolean method_8311(class_2338 pos) { return server.method_8311(pos); }

    void syncTime() {
        time = server.method_8510();
        timeOfDay = server.method_8532();
    }

    @Override
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        client.addParticle(effect, x, y, z, vx, vy, vz, false);
    }
}
