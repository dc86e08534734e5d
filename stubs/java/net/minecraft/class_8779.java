// Stand-in for AdvancementEntry: an advancement of the data with its id, criteria, title and reward loot.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;

public record class_8779(class_2960 id, Map<String, Criterion> criteria, class_2561 title, boolean announce,
                         List<class_2960> rewardLoot) {
    public record Criterion(String trigger, JsonObject conditions) {
    }
}
