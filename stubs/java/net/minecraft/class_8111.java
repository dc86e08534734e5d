// Stand-in for DamageTypes: keys of the game's damage types.
package net.minecraft;

public final class class_8111 {
    private class_8111() {}

    public static final class_5321<class_8110> field_42340 = key("in_wall");
    public static final class_5321<class_8110> MOB_ATTACK = key("mob_attack");
    public static final class_5321<class_8110> PLAYER_ATTACK = key("player_attack");
    public static final class_5321<class_8110> FALL = key("fall");
    public static final class_5321<class_8110> GENERIC = key("generic");
    public static final class_5321<class_8110> GENERIC_KILL = key("generic_kill");
    public static final class_5321<class_8110> IN_FIRE = key("in_fire");

    private static class_5321<class_8110> key(String name) {
        return class_5321.method_29179(class_7924.DAMAGE_TYPE, class_2960.parse(name));
    }
}
