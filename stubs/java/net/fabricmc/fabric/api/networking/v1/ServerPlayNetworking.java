// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload and hands the bytes to the player's client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    public static final Map<UUID, ClientEnd> CLIENTS = new HashMap<>();

    public interface ClientEnd {
        boolean canReceive(class_2960 id);

        void receive(class_2960 id, class_9129 buf);
    }

    public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
        ClientEnd client = CLIENTS.get(player.method_5667());
        return client != null && client.canReceive(id.id());
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void send(class_3222 player, T payload) {
        class_8710.class_9154<T> id = (class_8710.class_9154<T>) payload.method_56479();
        class_9139<? super class_9129, T> codec = PayloadTypeRegistry.playS2C().get(id);
        if (codec == null) throw new IllegalArgumentException("Payload " + id + " is not registered");
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        ClientEnd client = CLIENTS.get(player.method_5667());
        // Drops the payload when the client has not registered its id, where Fabric sends it
        // regardless.
        if (client != null && client.canReceive(id.id())) client.receive(id.id(), buf);
    }
}
