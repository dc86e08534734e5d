// Stand-in for the game's item console commands and the player's right-click, inventory and creative screens.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;

public final class ItemHostCommands {
    private ItemHostCommands() {}

    public static void give(class_3222 player, String itemId, int count) throws CommandSyntaxException {
        player.method_31548().insertStack(stack(itemId, count));
    }

    public static void replace(class_3222 player, String slot, String itemId, int count) throws CommandSyntaxException {
        class_1661 inventory = player.method_31548();
        // Only weapon.mainhand and hotbar.0 to hotbar.8 are accepted, whereas the game's item
        // replace command also takes armor, offhand, inventory and container slots.
        int i = slot.equals("weapon.mainhand") ? inventory.field_7545 : slot.matches("hotbar\\.[0-8]") ? slot.charAt(7) - '0' : -1;
        if (i < 0) throw new CommandSyntaxException("Unknown slot '" + slot + "'");
        inventory.method_5447(i, stack(itemId, count));
    }

    private static class_1799 stack(String itemId, int count) throws CommandSyntaxException {
        class_1792 item = class_1802.byId(class_2960.parse(itemId));
        if (item == null) throw new CommandSyntaxException("Unknown item '" + itemId + "'");
        return new class_1799(item, count);
    }

    public static int clear(class_3222 player) {
        return player.method_31548().clear();
    }

    public static class_1269 use(class_3222 player) {
        class_1799 stack = player.method_6047();
        if (stack.method_7960() || player.method_7357().isCoolingDown(stack.method_7909())) return class_1269.PASS;
        class_1271<class_1799> result = stack.method_7909().method_7836(player.method_37908(), player, class_1268.field_5808);
        if (result.value() != stack) player.method_6122(class_1268.field_5808, result.value());
        return result.success() ? class_1269.SUCCESS : class_1269.PASS;
    }

    public static List<String> inventory(class_3222 player) {
        List<String> out = new ArrayList<>();
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;
            out.add("slot " + i + ": " + describe(stack));
            enchantments(stack, out);
            List<class_2561> tooltip = new ArrayList<>();
            stack.method_7909().method_7851(stack, class_1792.class_9635.DEFAULT, tooltip, class_1836.BASIC);
            for (class_2561 line : tooltip) out.add("  tooltip " + line.getString());
        }
        if (out.isEmpty()) out.add(player.method_7334().getName() + "'s inventory is empty");
        return out;
    }

    public static List<String> creative(MinecraftServer server) {
        List<class_1761> groups = new ArrayList<>(List.of(class_7923.field_44687.get(class_7706.field_40205.value())));
        for (class_1761 group : class_7923.field_44687) if (!groups.contains(group)) groups.add(group);
        class_1761.class_8128 context = new class_1761.class_8128(server.method_30611());
        List<String> out = new ArrayList<>();
        for (class_1761 group : groups) {
            class_1799 icon = group.getIcon();
            out.add("group " + group.getDisplayName().getString() + " (" + class_7923.field_44687.getId(group) + ")"
                    + (icon.method_7960() ? "" : ", icon " + class_7923.field_41178.getId(icon.method_7909())));
            for (class_1799 stack : group.getEntries(context)) {
                out.add("  " + describe(stack));
                enchantments(stack, out);
            }
        }
        return out;
    }

    public static void lootGive(class_3222 player, String tableId) throws CommandSyntaxException {
        class_5321<class_52> key = class_5321.method_29179(class_7924.LOOT_TABLE, class_2960.parse(tableId));
        class_52 table = player.field_13995.method_58576().method_58295(key);
        if (table == class_52.EMPTY) throw new CommandSyntaxException("Unknown loot table '" + tableId + "'");
        // Sets the origin but no this-entity parameter, which the game's loot command also adds
        // from the command source's entity.
        class_8567 parameters = new class_8567.class_8568(player.method_51469())
                .method_51874(class_181.field_24424, player.method_19538()).method_51875(class_173.field_1179);
        int count = 0;
        for (class_1799 stack : table.method_51878(parameters)) {
            count += stack.method_7947();
            player.method_31548().insertStack(stack);
        }
        player.method_43496(class_2561.method_43470("Dropped " + count + " item(s) from " + tableId));
    }

    private static String describe(class_1799 stack) {
        class_1792 item = stack.method_7909();
        return class_2561.method_43471(item.method_7876()).getString() + " (" + class_7923.field_41178.getId(item) + ") x" + stack.method_7947();
    }

    private static void enchantments(class_1799 stack, List<String> out) {
        stack.getEnchantments().forEach((e, level) -> out.add("  enchantment " + e.comp_349().description().getString() + " " + level));
    }
}
