// Stand-in for ServerAdvancementLoader: the advancements of the mods' data on the classpath, and each player's saved progress.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_2989 {
    private final Map<class_2960, class_8779> advancements = new LinkedHashMap<>();
    final Map<UUID, Map<class_2960, class_167>> saved = new HashMap<>();

    /**
     * Reads only criteria, the display title, the announce flag and loot rewards; parent,
     * requirements, experience, recipe and function rewards in the files are ignored here, unlike
     * the game.
     */
    public class_2989() {
        class_9383.readData("advancement").forEach((id, json) -> {
            Map<String, class_8779.Criterion> criteria = new LinkedHashMap<>();
            for (var c : json.getAsJsonObject("criteria").entrySet()) {
                JsonObject criterion = c.getValue().getAsJsonObject();
                criteria.put(c.getKey(), new class_8779.Criterion(criterion.get("trigger").getAsString(),
                        criterion.has("conditions") ? criterion.getAsJsonObject("conditions") : new JsonObject()));
            }
            JsonObject display = json.has("display") ? json.getAsJsonObject("display") : null;
            JsonObject rewards = json.has("rewards") ? json.getAsJsonObject("rewards") : new JsonObject();
            List<class_2960> loot = new ArrayList<>();
            if (rewards.has("loot")) for (JsonElement l : rewards.getAsJsonArray("loot")) loot.add(class_2960.parse(l.getAsString()));
            advancements.put(id, new class_8779(id, criteria, display == null ? null : class_9383.text(display.get("title")),
                    display != null && (!display.has("announce_to_chat") || display.get("announce_to_chat").getAsBoolean()), loot));
        });
    }

    public class_8779 method_12896(class_2960 id) { return advancements.get(id); }
    public Collection<class_8779> getAdvancements() { return advancements.values(); }
}
