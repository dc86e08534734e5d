// Stand-in for ClientPlayerInteractionManager: a right-click uses the held item on the server.
package net.minecraft;

import net.minecraft.server.ItemHostCommands;

public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        return ItemHostCommands.use(client.method_1576().method_3760().method_14602(player.method_5667()));
    }
}
