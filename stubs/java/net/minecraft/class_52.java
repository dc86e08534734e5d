// Stand-in for LootTable: pools that generate stacks; mods' tables are read from their JSON.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class class_52 {
    public static final class_52 EMPTY = new class_52(List.of());
    private final List<class_55> pools;

    private class_52(List<class_55> pools) {
        this.pools = pools;
    }

    public ObjectArrayList<class_1799> method_51878(class_8567 parameters) {
        ObjectArrayList<class_1799> out = new ObjectArrayList<>();
        for (class_55 pool : pools) pool.generate(out::add, parameters.world().method_8409());
        return out;
    }

    public static class_53 fromJson(JsonObject json, class_7225.class_7874 registries) {
        class_53 table = new class_53();
        if (!json.has("pools")) return table;
        for (JsonElement p : json.getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            // Rolls are read only as a constant number here, while the game's loot tables also
            // accept number providers such as uniform ranges.
            class_55.class_56 builder = class_55.method_347().method_352(class_44.method_32448(pool.get("rolls").getAsFloat()));
            if (pool.has("conditions")) for (JsonElement c : pool.getAsJsonArray("conditions")) {
                JsonObject condition = c.getAsJsonObject();
                // Only random_chance conditions are read and any other throws, unlike the game,
                // which supports many condition types.
                if (!condition.get("condition").getAsString().equals("minecraft:random_chance"))
                    throw new IllegalStateException("Unsupported loot condition " + condition.get("condition"));
                builder.method_356(class_219.method_932(condition.get("chance").getAsFloat()));
            }
            for (JsonElement e : pool.getAsJsonArray("entries")) builder.method_351(entry(e.getAsJsonObject(), registries));
            table.method_336(builder);
        }
        return table;
    }

    private static class_85.class_86 entry(JsonObject json, class_7225.class_7874 registries) {
        // Each entry is read as an item by its name, with its type and weight ignored.
        class_1792 item = class_1802.byId(class_2960.parse(json.get("name").getAsString()));
        if (item == null) throw new IllegalStateException("Unknown item " + json.get("name"));
        class_85.class_86 entry = class_77.method_411(item);
        if (json.has("functions")) for (JsonElement f : json.getAsJsonArray("functions")) {
            JsonObject function = f.getAsJsonObject();
            switch (function.get("function").getAsString()) {
                case "minecraft:set_count" -> {
                    int count = function.get("count").getAsInt();
                    entry.apply(stack -> stack.copyWithCount(count));
                }
                case "minecraft:set_enchantments" -> {
                    List<Map.Entry<class_6880<class_1887>, Integer>> enchantments = new ArrayList<>();
                    for (var e : function.getAsJsonObject("enchantments").entrySet())
                        enchantments.add(Map.entry(registries.method_46762(class_7924.field_41265).method_46747(
                                class_5321.method_29179(class_7924.field_41265, class_2960.parse(e.getKey()))), e.getValue().getAsInt()));
                    entry.apply(stack -> {
                        enchantments.forEach(e -> stack.method_7978(e.getKey(), e.getValue()));
                        return stack;
                    });
                }
                default -> throw new IllegalStateException("Unsupported loot function " + function.get("function"));
            }
        }
        return entry;
    }

    // Stand-in for LootTable.Builder.
    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.build());
            return this;
        }

        public class_52 build() { return new class_52(List.copyOf(pools)); }
    }
}
