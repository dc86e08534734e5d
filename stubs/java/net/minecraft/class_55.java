// Stand-in for LootPool: rolls, conditions and entries; each roll gives one entry picked at random.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_55 {
    private final class_5658 rolls;
    private final List<class_5341> conditions;
    private final List<class_79> entries;

    private class_55(class_5658 rolls, List<class_5341> conditions, List<class_79> entries) {
        this.rolls = rolls;
        this.conditions = conditions;
        this.entries = entries;
    }

    public static class_56 method_347() {
        return new class_56();
    }

    public void generate(Consumer<class_1799> out, class_5819 random) {
        for (class_5341 c : conditions) if (!c.test(random)) return;
        int n = Math.round(rolls.nextFloat(random));
        // Each roll picks an entry with equal chance and luck adds no bonus rolls, whereas the
        // game's LootPool weighs entries and adds luck-based bonus rolls.
        for (int i = 0; i < n && !entries.isEmpty(); i++) entries.get(random.method_43048(entries.size())).generate(out, random);
    }

    // Stand-in for LootPool.Builder.
    public static class class_56 {
        private class_5658 rolls = class_44.method_32448(1);
        private final List<class_5341> conditions = new ArrayList<>();
        private final List<class_79> entries = new ArrayList<>();

        public class_56 method_351(class_79.class_80 entry) { entries.add(entry.build()); return this; }
        public class_56 method_352(class_5658 rolls) { this.rolls = rolls; return this; }
        public class_56 method_356(class_5341.class_210 condition) { conditions.add(condition.build()); return this; }
        public class_55 build() { return new class_55(rolls, List.copyOf(conditions), List.copyOf(entries)); }
    }
}
