// Stand-in for Brigadier's LiteralCommandNode: a tree node matched by its exact word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String name, Command<S> command, Predicate<S> requirement) {
        super(name, null, command, requirement);
    }
}
