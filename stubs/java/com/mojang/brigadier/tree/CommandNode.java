// Stand-in for Brigadier's CommandNode: one word of a command tree, literal when it has no type.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private Command<S> command;
    private final Predicate<S> requirement;
    private final List<CommandNode<S>> children = new ArrayList<>();

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
    }

    public String getName() {
        return name;
    }

    public ArgumentType<?> getType() {
        return type;
    }

    public Command<S> getCommand() {
        return command;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public List<CommandNode<S>> getChildren() {
        return Collections.unmodifiableList(children);
    }

    /**
     * Returns the kept node, where Brigadier's addChild returns nothing; a same-named node merges
     * only if it is also of the same class, while Brigadier merges by name alone.
     */
    public CommandNode<S> addChild(CommandNode<S> child) {
        for (CommandNode<S> existing : children) {
            if (existing.name.equals(child.name) && existing.getClass() == child.getClass()) {
                if (child.command != null) existing.command = child.command;
                for (CommandNode<S> grandchild : child.children) existing.addChild(grandchild);
                return existing;
            }
        }
        children.add(child);
        return child;
    }
}
