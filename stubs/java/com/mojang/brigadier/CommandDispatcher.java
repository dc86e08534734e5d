// Stand-in for Brigadier's CommandDispatcher: registers command trees and runs a command line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);

    public CommandDispatcher() {}

    @SuppressWarnings("unchecked")
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        return (LiteralCommandNode<S>) root.addChild(command.build());
    }

    /**
     * Each space-separated word must match one node, so unlike Brigadier no argument can span
     * words (no quoted or greedy strings) and there are no redirects.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        int end = 0;
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            end += (i == 0 ? 0 : 1) + word.length();
            CommandNode<S> next = find(node, word, source, arguments, input.substring(0, end));
            if (next == null) {
                String kind = node == root ? "Unknown command: " : "Incorrect argument for command: ";
                throw new CommandSyntaxException(kind + input.substring(0, end) + "<--[HERE]");
            }
            node = next;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input + "<--[HERE]");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> find(CommandNode<S> node, String word, S source,
                                Map<String, Object> arguments, String upTo) throws CommandSyntaxException {
        for (CommandNode<S> child : node.getChildren()) {
            if (child.getType() == null && child.canUse(source) && child.getName().equals(word)) return child;
        }
        CommandSyntaxException error = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (child.getType() == null || !child.canUse(source)) continue;
            try {
                StringReader reader = new StringReader(word);
                Object value = child.getType().parse(reader);
                if (reader.canRead()) {
                    throw new CommandSyntaxException("Incorrect argument for command: " + upTo + "<--[HERE]");
                }
                arguments.put(child.getName(), value);
                return child;
            } catch (CommandSyntaxException e) {
                if (error == null) error = e;
            }
        }
        if (error != null) throw error;
        return null;
    }
}
