// Stand-in for the game's own console commands and the player's keys and mouse, in the host's forms only.
package net.fabricmc.loader;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.*;
import net.minecraft.server.ItemHostCommands;

final class HostCommands {
    private HostCommands() {}

    static boolean run(Launcher game, class_3222 self, String[] a) throws CommandSyntaxException {
        switch (a[0]) {
            case "tick" -> {
                // Any tick form other than "tick step <n>" steps one tick, while the game's tick
                // command also queries, freezes and sets the rate.
                int n = a.length == 3 && a[1].equals("step") ? parseInt(a[2]) : 1;
                game.tick(n);
                if (!game.stopped) say(self, game, "Stepping " + n + " tick(s)");
            }
            case "time" -> {
                // Only the last word is read and always set, so "time add 100" sets 100 and names
                // such as day fail, unlike the game.
                long t = parseInt(a[a.length - 1]);
                for (class_3218 w : game.server.method_3738()) w.setTimeOfDay(t);
                say(self, game, "Set the time to " + t);
            }
            // Only coordinate forms work; teleporting to an entity and ^ local coordinates, which
            // the game accepts, are not handled.
            case "tp" -> {
                boolean named = a.length == 5 || a.length == 7;
                List<class_3222> targets = named ? players(game, self, a[1]) : List.of(required(self));
                int i = named ? 2 : 1;
                class_243 at = pos(game, self, a, i);
                for (class_3222 p : targets) {
                    float yaw = a.length > i + 4 ? (float) coord(a[i + 3], p.method_36454()) : p.method_36454();
                    float pitch = a.length > i + 4 ? (float) coord(a[i + 4], p.method_36455()) : p.method_36455();
                    p.field_13987.method_14363(at.field_1352, at.field_1351, at.field_1350, yaw, pitch);
                    say(self, game, "Teleported " + p.method_7334().getName() + " to " + at.field_1352 + ", " + at.field_1351 + ", " + at.field_1350);
                }
            }
            case "give" -> {
                int count = a.length > 3 ? parseInt(a[3]) : 1;
                for (class_3222 p : players(game, self, a[1])) ItemHostCommands.give(p, a[2], count);
                say(self, game, "Gave " + count + " [" + a[2] + "]");
            }
            case "item" -> {
                if (a.length < 7 || !a[1].equals("replace") || !a[2].equals("entity") || !a[5].equals("with"))
                    throw new CommandSyntaxException("Usage: item replace entity <targets> <slot> with <item> [<count>]");
                int count = a.length > 7 ? parseInt(a[7]) : 1;
                for (class_3222 p : players(game, self, a[3])) {
                    ItemHostCommands.replace(p, a[4], a[6], count);
                    say(self, game, "Replaced a slot on " + p.method_7334().getName() + " with " + count + " [" + a[6] + "]");
                }
            }
            case "summon" -> {
                // Coordinates are required and only Rotation and NoAI are read from the NBT, where
                // the game defaults to the source position and applies all of it.
                class_1299<?> type = a.length > 4 ? class_7923.field_41177.get(class_2960.parse(a[1])) : null;
                if (type == null) throw new CommandSyntaxException(a.length > 4 ? "Unknown entity '" + a[1] + "'" : "Usage: summon <entity> <x> <y> <z> [<nbt>]");
                class_3218 world = source(game, self).method_9225();
                class_243 at = pos(game, self, a, 2);
                String nbt = String.join(" ", Arrays.copyOfRange(a, 5, a.length));
                Matcher r = Pattern.compile("Rotation:\\[(-?[\\d.]+)f, *(-?[\\d.]+)f]").matcher(nbt);
                boolean rotated = r.find();
                float yaw = rotated ? Float.parseFloat(r.group(1)) : 0, pitch = rotated ? Float.parseFloat(r.group(2)) : 0;
                class_1297 e = type.method_5883(world);
                e.method_5808(at.field_1352, at.field_1351, at.field_1350, yaw, pitch);
                e.method_5847(yaw);
                e.method_5636(yaw);
                if (e instanceof class_1308 mob) {
                    mob.noAi = nbt.contains("NoAI:1b");
                    mob.method_5943(world, world.method_8404(e.method_24515()), class_3730.field_16462, null);
                }
                world.method_8649(e);
                say(self, game, "Summoned new " + e.method_5476().getString());
            }
            case "effect" -> {
                boolean give = a.length > 4 && a[1].equals("give");
                if (!give && (a.length < 3 || !a[1].equals("clear")))
                    throw new CommandSyntaxException("Usage: effect give <targets> <effect> <seconds>|infinite [<amplifier>] [<hideParticles>] | effect clear <targets> [<effect>]");
                class_2960 id = a.length > 3 ? class_2960.parse(a[3]) : null;
                class_6880<class_1291> effect = id != null ? class_1294.byId(id) : null;
                if (id != null && effect == null) throw new CommandSyntaxException("Unknown effect '" + id + "'");
                int ticks = give ? a[4].equals("infinite") ? -1 : parseInt(a[4]) * 20 : 0, n = 0;
                if (give && ticks == 0 || ticks < -1) throw new CommandSyntaxException("Invalid duration '" + a[4] + "'");
                List<class_3222> targets = players(game, self, a[2]);
                for (class_3222 p : targets) {
                    boolean any = !p.getActiveStatusEffects().isEmpty();
                    if (!give && effect == null) p.clearStatusEffects();
                    if (give ? p.method_6092(new class_1293(effect, ticks, a.length > 5 ? parseInt(a[5]) : 0, false, a.length < 7 || !a[6].equals("true"), true))
                            : effect != null ? p.method_6016(effect) : any) n++;
                }
                if (n == 0) throw new CommandSyntaxException(give ? "Unable to apply this effect (target is either immune to effects, or has something stronger)"
                        : effect != null ? "Target doesn't have the requested effect" : "Target has no effects to remove");
                String who = targets.size() == 1 ? targets.get(0).method_7334().getName() : n + " targets";
                say(self, game, give ? "Applied effect " + id + " to " + who : "Removed " + (effect != null ? "effect " + id : "every effect") + " from " + who);
            }
            case "kill" -> {
                // Only this one selector is accepted; the game's kill takes any targets and kills
                // the source when given none.
                if (a.length != 2 || !a[1].equals("@e[type=!player]")) throw new CommandSyntaxException("Usage: kill @e[type=!player]");
                int n = 0;
                for (class_3218 w : game.server.method_3738())
                    for (class_1297 e : w.method_27909()) {
                        if (e instanceof class_1657 || e.isRemoved()) continue;
                        n++;
                        if (e instanceof class_1309 living) {
                            living.method_6033(0);
                            living.method_6078(w.getDamageSources().of(class_8111.GENERIC_KILL));
                        } else e.method_31472();
                    }
                if (n == 0) throw new CommandSyntaxException("No entity was found");
                say(self, game, "Killed " + n + " entities");
            }
            case "particle" -> {
                if (a.length < 10 || a.length > 11 || a.length == 11 && !a[10].matches("force|normal")
                        || !(class_7923.field_41180.get(class_2960.parse(a[1])) instanceof class_2394 effect))
                    throw new CommandSyntaxException("Usage: particle <type> <x> <y> <z> <dx> <dy> <dz> <speed> <count> [force] (plain types)");
                class_243 at = pos(game, self, a, 2);
                class_3218 world = source(game, self).method_9225();
                for (class_3222 p : world.method_18456())
                    world.method_14166(p, effect, a.length == 11 && a[10].equals("force"), at.field_1352, at.field_1351, at.field_1350,
                            parseInt(a[9]), parseDouble(a[5]), parseDouble(a[6]), parseDouble(a[7]), parseDouble(a[8]));
                say(self, game, "Displaying particle " + a[1]);
            }
            case "difficulty" -> {
                class_1267 d = Arrays.stream(class_1267.values()).filter(v -> a.length == 2 && v.name().equalsIgnoreCase(a[1])).findFirst().orElse(null);
                // With no argument this throws, while the game reports the current difficulty.
                if (d == null) throw new CommandSyntaxException("Usage: difficulty <peaceful|easy|normal|hard>");
                game.server.setDifficulty(d);
                say(self, game, "Set the difficulty to " + a[1]);
            }
            case "clear" -> {
                // Reports zero removed items instead of failing as the game does when nothing is
                // found.
                for (class_3222 p : a.length > 1 ? players(game, self, a[1]) : List.of(required(self)))
                    say(self, game, "Removed " + ItemHostCommands.clear(p) + " item(s) from player " + p.method_7334().getName());
            }
            case "gamemode" -> {
                // Adventure is missing here, though the game accepts it.
                class_1934 mode = switch (a.length > 1 ? a[1] : "") {
                    case "survival" -> class_1934.SURVIVAL;
                    case "creative" -> class_1934.CREATIVE;
                    case "spectator" -> class_1934.SPECTATOR;
                    default -> throw new CommandSyntaxException("Unknown game mode: " + (a.length > 1 ? a[1] : ""));
                };
                for (class_3222 p : a.length > 2 ? players(game, self, a[2]) : List.of(required(self))) {
                    p.setGameMode(mode);
                    say(self, game, "Set " + p.method_7334().getName() + "'s game mode to " + a[1]);
                }
            }
            case "gamerule" -> {
                // Only boolean rules can be set; the game also reads a rule's value when given no
                // value, and has integer rules.
                class_1928.class_4313<?> key = a.length == 3 ? class_1928.KEYS.get(a[1]) : null;
                if (key == null || !(game.server.getGameRules().get(key) instanceof class_1928.class_4310 rule))
                    throw new CommandSyntaxException("Unknown game rule: " + (a.length > 1 ? a[1] : ""));
                if (!a[2].equals("true") && !a[2].equals("false")) throw new CommandSyntaxException("Invalid boolean '" + a[2] + "'");
                rule.set(Boolean.parseBoolean(a[2]));
                say(self, game, "Gamerule " + a[1] + " is now set to: " + a[2]);
            }
            case "fill" -> {
                // Of the game's fill modes only hollow exists, coordinates must be plain integers
                // without ~, and the overworld is filled whatever the source's dimension.
                boolean hollow = a.length == 9 && a[8].equals("hollow");
                if (a.length != 8 && !hollow) throw new CommandSyntaxException("Usage: fill <x1> <y1> <z1> <x2> <y2> <z2> <block> [hollow]");
                class_2248 block = class_7923.BLOCK.get(class_2960.parse(a[7]));
                if (block == null) throw new CommandSyntaxException("Unknown block type '" + a[7] + "'");
                class_3218 world = game.server.getOverworld();
                int[] c = new int[6];
                for (int k = 0; k < 6; k++) c[k] = parseInt(a[k + 1]);
                int n = 0;
                for (class_2338 p : class_2338.method_10097(new class_2338(c[0], c[1], c[2]), new class_2338(c[3], c[4], c[5]))) {
                    boolean inside = hollow && inner(p.method_10263(), c[0], c[3]) && inner(p.method_10264(), c[1], c[4]) && inner(p.method_10260(), c[2], c[5]);
                    if (world.method_8652(p, (inside ? class_2246.field_10124 : block).method_9564(), 3)) n++;
                }
                // Reports zero filled blocks where the game's fill fails instead.
                say(self, game, "Successfully filled " + n + " block(s)");
            }
            case "loot" -> {
                if (a.length != 5 || !a[1].equals("give") || !a[3].equals("loot"))
                    throw new CommandSyntaxException("Usage: loot give <player> loot <table>");
                for (class_3222 p : players(game, self, a[2])) ItemHostCommands.lootGive(p, a[4]);
            }
            case "stop" -> {
                say(self, game, "Stopping the server");
                game.stop();
            }
            case "use" -> ItemHostCommands.use(required(self));
            case "attack" -> {
                class_3222 p = required(self);
                class_1309 target = p.method_37908().method_18467(class_1309.class, p.method_5829().method_1014(6)).stream()
                        .filter(e -> !(e instanceof class_1657) && e.method_5739(p) <= 6)
                        .min(Comparator.comparingDouble(e -> e.method_5739(p))).orElse(null);
                if (target == null) throw new CommandSyntaxException("Nothing to attack within 6 blocks");
                p.method_7324(target);
            }
            case "join" -> {
                if (a.length != 2 || game.server.method_3760().getPlayer(a[1]) != null) throw new CommandSyntaxException("Usage: join <name> (not online)");
                game.join(a[1]);
                game.server.print(a[1] + " joined the game");
            }
            case "leave" -> {
                for (class_3222 p : players(game, self, a.length > 1 ? a[1] : "Dev")) {
                    game.leave(p);
                    game.server.print(p.method_7334().getName() + " left the game");
                }
            }
            case "inventory" -> ItemHostCommands.inventory(required(self)).forEach(game.server::print);
            case "creative" -> ItemHostCommands.creative(game.server).forEach(game.server::print);
            case "frame" -> {
                if (game.client.field_1687 == null) throw new CommandSyntaxException("The client is not connected");
                game.client.renderFrame().forEach(game.server::print);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private static class_3222 required(class_3222 self) throws CommandSyntaxException {
        if (self == null) throw new CommandSyntaxException("Dev is not online");
        return self;
    }

    private static class_2168 source(Launcher game, class_3222 self) {
        return self != null ? class_2168.of(self) : new class_2168(game.server, game.server.getOverworld(), new class_243(0.5, -60, 0.5), null, 4);
    }

    private static List<class_3222> players(Launcher game, class_3222 self, String selector) throws CommandSyntaxException {
        return new ArrayList<>(new class_2186.Selector(selector).resolve(source(game, self)));
    }

    private static class_243 pos(Launcher game, class_3222 self, String[] a, int i) throws CommandSyntaxException {
        class_243 o = source(game, self).method_9222();
        return new class_243(coord(a[i], o.field_1352), coord(a[i + 1], o.field_1351), coord(a[i + 2], o.field_1350));
    }

    private static double coord(String s, double base) throws CommandSyntaxException {
        return s.startsWith("~") ? base + (s.length() > 1 ? parseDouble(s.substring(1)) : 0) : parseDouble(s);
    }

    private static boolean inner(int v, int a, int b) {
        return v > Math.min(a, b) && v < Math.max(a, b);
    }

    private static void say(class_3222 self, Launcher game, String text) {
        if (self != null) self.method_43496(class_2561.method_43470(text)); else game.server.print(text);
    }

    private static int parseInt(String s) throws CommandSyntaxException {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + s + "'");
        }
    }

    private static double parseDouble(String s) throws CommandSyntaxException {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid number '" + s + "'");
        }
    }
}
