// Stand-in for IntegratedServer: the server a client starts for its own world, with that world's settings; tasks handed to it run before its next tick.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    public class_1132(class_1940 info) {
        super(info.gameRules());
        setDifficulty(info.difficulty());
    }

    public void execute(Runnable task) { tasks.add(task); }
}
