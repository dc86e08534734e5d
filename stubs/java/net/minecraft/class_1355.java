// Stand-in for GoalSelector: starts, ticks and stops goals by priority and the controls they take.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> owners = new EnumMap<>(class_1352.class_4134.class);

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    public void tick() {
        for (Entry e : goals) if (e.running && !e.goal.method_6266()) stop(e);
        for (Entry e : goals) {
            if (e.running || !canTakeControls(e) || !e.goal.method_6264()) continue;
            for (class_1352.class_4134 c : e.goal.method_6271()) {
                Entry owner = owners.get(c);
                if (owner != null && owner.running) stop(owner);
                owners.put(c, e);
            }
            e.running = true;
            e.goal.method_6269();
        }
        // Every running goal ticks on each call here; Minecraft runs this full pass only every
        // other tick, and between those passes it ticks just the goals whose method_38846 is true.
        for (Entry e : goals) if (e.running) e.goal.method_6268();
    }

    private boolean canTakeControls(Entry e) {
        for (class_1352.class_4134 c : e.goal.method_6271()) {
            Entry owner = owners.get(c);
            if (owner != null && owner.running && owner.priority <= e.priority) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.method_6270();
        owners.values().removeIf(o -> o == e);
    }
}
