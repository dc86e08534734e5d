// Stand-in for SpawnEggItem: used, spawns its mob two blocks in front of the player.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1793 settings) {
        super(settings);
        this.type = type;
    }

    /**
     * The game's spawn egg spawns from this call only at a targeted fluid source, but this stub
     * spawns on every server-side use.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!(world instanceof class_3218 server)) return class_1271.method_29237(stack, true);
        class_1308 mob = type.method_5883(world);
        double yaw = Math.toRadians(user.method_36454());
        double x = user.method_23317() - Math.sin(yaw) * 2, y = user.method_23318(), z = user.method_23321() + Math.cos(yaw) * 2;
        mob.method_5808(x, y, z, user.method_36454() + 180, 0);
        mob.method_5943(server, world.method_8404(class_2338.method_49637(x, y, z)), class_3730.field_16465, null);
        world.method_8649(mob);
        if (!user.method_31549().field_7477) stack.method_7934(1);
        return class_1271.method_29237(stack, false);
    }
}
