// Stand-in for ServerCommandSource: who runs a command, where, and with which permission level.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_243 position;
    private final class_3222 player;
    private final int level;

    public class_2168(MinecraftServer server, class_3218 world, class_243 position, class_3222 player, int level) {
        this.server = server;
        this.world = world;
        this.position = position;
        this.player = player;
        this.level = level;
    }

    public static class_2168 of(class_3222 player) {
        return new class_2168(player.field_13995, player.method_51469(), player.method_19538(), player, player.permissionLevel);
    }

    public MinecraftServer method_9211() { return server; }
    public class_3218 method_9225() { return world; }
    public class_243 method_9222() { return position; }
    public class_3222 getPlayer() { return player; }
    public boolean method_9259(int level) { return this.level >= level; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * broadcastToOps is ignored; the game also relays such feedback to operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        send(feedback.get());
    }

    /**
     * Sent as given, without the red styling the game puts on errors.
     */
    public void method_9213(class_2561 error) {
        send(error);
    }

    private void send(class_2561 message) {
        if (player != null) player.method_43496(message); else server.print(message.getString());
    }
}
