// Stand-in for PlayerAdvancementTracker: one player's advancement progress, triggers, rewards and announcements.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public class class_2985 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final Map<class_2960, class_167> progress;

    public class_2985(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
        this.progress = server.method_3851().saved.computeIfAbsent(player.method_5667(), id -> new HashMap<>());
    }

    public class_167 method_12882(class_8779 advancement) {
        return progress.computeIfAbsent(advancement.id(), id -> new class_167(advancement.criteria().keySet()));
    }

    public boolean method_12878(class_8779 advancement, String criterion) {
        class_167 p = method_12882(advancement);
        boolean wasDone = p.method_740();
        if (!p.grant(criterion)) return false;
        if (!wasDone && p.method_740()) complete(advancement);
        return true;
    }

    public boolean method_12883(class_8779 advancement, String criterion) {
        return method_12882(advancement).revoke(criterion);
    }

    /**
     * Only loot rewards are given here; the game also grants experience, recipes and functions,
     * and announces only while the announceAdvancements game rule is on.
     */
    private void complete(class_8779 advancement) {
        for (class_2960 id : advancement.rewardLoot()) {
            class_8567 parameters = new class_8567.class_8568(player.method_51469())
                    .method_51874(class_181.field_24424, player.method_19538()).method_51875(class_173.ADVANCEMENT_REWARD);
            for (class_1799 stack : server.method_58576().method_58295(class_5321.method_29179(class_7924.LOOT_TABLE, id)).method_51878(parameters))
                player.method_31548().insertStack(stack);
        }
        if (advancement.announce())
            server.print(player.method_7334().getName() + " has made the advancement [" + advancement.title().getString() + "]");
    }

    public void tick() {
        trigger("minecraft:tick", conditions -> true);
    }

    public void onEffectsChanged() {
        // Only checks that each listed effect is active; the game's conditions may also bound
        // amplifier and duration.
        trigger("minecraft:effects_changed", conditions -> {
            if (!conditions.has("effects")) return true;
            for (String effect : conditions.getAsJsonObject("effects").keySet()) {
                var entry = class_7923.field_41174.getEntry(class_2960.parse(effect));
                if (entry.isEmpty() || !player.method_6059(entry.get())) return false;
            }
            return true;
        });
    }

    private void trigger(String trigger, Predicate<JsonObject> test) {
        for (class_8779 advancement : server.method_3851().getAdvancements()) {
            for (var c : advancement.criteria().entrySet())
                if (c.getValue().trigger().equals(trigger) && test.test(c.getValue().conditions())) method_12878(advancement, c.getKey());
        }
    }
}
