// Stand-in for DamageSource: the damage type, the attacker, the direct source and the weapon.
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;
    private final class_1799 weapon;

    /**
     * Takes a type key and a weapon, while Minecraft's DamageSource takes a type registry entry
     * and a position.
     */
    public class_1282(class_5321<class_8110> type, class_1297 source, class_1297 attacker, class_1799 weapon) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
        this.weapon = weapon;
    }

    public class_1297 method_5529() { return attacker; }
    public class_1297 getSource() { return source; }
    public class_1799 method_60948() { return weapon; }
    public boolean method_60489() { return source != null && source == attacker; }
    public boolean method_49708(class_5321<class_8110> key) { return type.equals(key); }
    public boolean method_48789(class_6862<class_8110> tag) { return tag.contains(type.value()); }
}
