// Stand-in for Fabric API's GameRuleRegistry.
package net.fabricmc.fabric.api.gamerule.v1;

import java.util.function.Supplier;
import net.minecraft.class_1928;

public final class GameRuleRegistry {
    private GameRuleRegistry() {}

    public static <T> class_1928.class_4313<T> register(String name, class_1928.class_5198 category, Supplier<T> type) {
        if (class_1928.KEYS.containsKey(name)) throw new IllegalStateException("Game rule " + name + " already exists");
        return class_1928.register(name, category, type);
    }
}
