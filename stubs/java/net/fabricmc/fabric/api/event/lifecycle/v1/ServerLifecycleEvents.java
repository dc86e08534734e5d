// Stand-in for Fabric API's ServerLifecycleEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    private ServerLifecycleEvents() {}

    /**
     * Fabric API also has SERVER_STARTING, SERVER_STARTED and SERVER_STOPPED; only SERVER_STOPPING
     * is defined here.
     */
    public static final Event<ServerStopping> SERVER_STOPPING = new Event<>(ls -> server -> ls.forEach(l -> l.onServerStopping(server)));

    public interface ServerStopping {
        void onServerStopping(MinecraftServer server);
    }
}
