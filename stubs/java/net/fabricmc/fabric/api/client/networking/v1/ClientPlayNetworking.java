// Stand-in for Fabric API's ClientPlayNetworking: the client's payload receivers, decoded with the registered codec.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    public static final Map<class_2960, Receiver<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), new Receiver<>(type, handler)) == null;
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Has no responseSender(), which Fabric's Context provides.
     */
    public record Context(class_310 client, class_746 player) {}

    public record Receiver<T extends class_8710>(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        public void receive(class_9129 buf, Context context) {
            handler.receive(PayloadTypeRegistry.playS2C().get(type).decode(buf), context);
        }
    }
}
