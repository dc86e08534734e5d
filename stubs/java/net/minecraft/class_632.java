// Stand-in for ClientAdvancementManager: the advancements the server has, and the selected tab.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_632 {
    private final MinecraftServer server;
    public class_8779 selectedTab;

    public class_632(MinecraftServer server) {
        this.server = server;
    }

    public class_8779 method_53815(class_2960 id) { return server.method_3851().method_12896(id); }
    public void method_2864(class_8779 tab, boolean local) { selectedTab = tab; }
}
