// Stand-in for EntityAttributeInstance: an attribute's base value and its modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private double base;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_6880<class_1320> attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    public void setBaseValue(double base) { this.base = base; }
    public class_1322 method_6199(class_2960 id) { return modifiers.get(id); }
    /**
     * A modifier whose id is already present silently replaces the old one here; Minecraft throws
     * instead.
     */
    public void addModifier(class_1322 modifier) { modifiers.put(modifier.id(), modifier); }
    public void removeModifier(class_2960 id) { modifiers.remove(id); }

    public double getValue() {
        double value = base;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.ADD_VALUE) value += m.value();
        double total = value;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.ADD_MULTIPLIED_BASE) total += value * m.value();
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.ADD_MULTIPLIED_TOTAL) total *= 1.0 + m.value();
        return attribute.comp_349().clamp(total);
    }
}
