// Stand-in for DamageSources: makes the damage sources the game hands out.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282(class_8111.MOB_ATTACK, attacker, attacker, attacker.method_6047());
    }

    public class_1282 playerAttack(class_1657 attacker) {
        return new class_1282(class_8111.PLAYER_ATTACK, attacker, attacker, attacker.method_6047());
    }

    public class_1282 of(class_5321<class_8110> type) {
        return new class_1282(type, null, null, null);
    }
}
