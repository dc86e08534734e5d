// Stand-in for ItemCooldownManager: ticks left before an item can be used again.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> cooldowns = new HashMap<>();

    public void method_7906(class_1792 item, int ticks) { cooldowns.put(item, ticks); }
    public boolean isCoolingDown(class_1792 item) { return cooldowns.getOrDefault(item, 0) > 0; }

    public void tick() {
        cooldowns.replaceAll((item, ticks) -> ticks - 1);
        cooldowns.values().removeIf(t -> t <= 0);
    }
}
