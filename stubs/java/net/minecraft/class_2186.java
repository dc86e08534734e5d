// Stand-in for EntityArgumentType: one or more players by name, @s, @p or @a.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<class_2186.Selector> {
    private final boolean single;

    private class_2186(boolean single) {
        this.single = single;
    }

    public static class_2186 method_9305() { return new class_2186(true); }
    public static class_2186 method_9308() { return new class_2186(false); }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        String text = reader.readUnquotedString();
        if (single && text.equals("@a")) throw new CommandSyntaxException("Only one player is allowed, but the provided selector allows more than one");
        return new Selector(text);
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        return ctx.getArgument(name, Selector.class).resolve(ctx.getSource());
    }

    public static class_3222 method_9315(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        return method_9312(ctx, name).iterator().next();
    }

    // A parsed player selector.
    public record Selector(String text) {
        public List<class_3222> resolve(class_2168 source) throws CommandSyntaxException {
            List<class_3222> online = source.method_9211().method_3760().method_14571();
            List<class_3222> out = new ArrayList<>();
            // Only @a, @s and @p act as selectors in this stub; any other text, @r and @e
            // included, is looked up as a player name, where the game picks a random player or
            // refuses entity selectors.
            switch (text) {
                case "@a" -> out.addAll(online);
                case "@s" -> { if (source.getPlayer() != null) out.add(source.getPlayer()); }
                case "@p" -> online.stream().min((a, b) -> Double.compare(a.method_5707(source.method_9222()), b.method_5707(source.method_9222()))).ifPresent(out::add);
                default -> {
                    class_3222 p = source.method_9211().method_3760().getPlayer(text);
                    if (p != null) out.add(p);
                }
            }
            if (out.isEmpty()) throw new CommandSyntaxException(text.startsWith("@") ? "No player was found" : "No player was found: " + text);
            return out;
        }
    }
}
