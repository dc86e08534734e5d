// Stand-in for Fabric API's GameRuleFactory.
package net.fabricmc.fabric.api.gamerule.v1;

import java.util.function.Supplier;
import net.minecraft.class_1928;

public final class GameRuleFactory {
    private GameRuleFactory() {}

    /**
     * Fabric API returns a game rule type here rather than a supplier of rule values.
     */
    public static Supplier<class_1928.class_4310> createBooleanRule(boolean defaultValue) {
        return () -> new class_1928.class_4310(defaultValue);
    }
}
