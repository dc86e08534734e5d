// Stand-in for ClientPlayNetworkHandler: the client's connection; chat commands run on the server as its player, as console lines.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_634 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final class_632 advancements;

    public class_634(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
        this.advancements = new class_632(server);
    }

    public class_632 method_2869() { return advancements; }
    public void method_45730(String command) { server.console.accept(command, player); }
}
