// Stand-in for StatType: makes a stat for one object.
package net.minecraft;

public record class_3448<T>(String name) {
    public class_3445 method_14956(T key) {
        return new class_3445(name + ":" + key);
    }
}
