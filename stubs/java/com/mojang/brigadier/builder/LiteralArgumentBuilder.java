// Stand-in for Brigadier's LiteralArgumentBuilder: builds a node matched by an exact word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.LiteralCommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String name;

    private LiteralArgumentBuilder(String name) {
        this.name = name;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    public LiteralCommandNode<S> build() {
        // Unlike Brigadier, no redirect, redirect modifier or fork reaches the node.
        return withChildren(new LiteralCommandNode<>(name, command, requirement));
    }

    @Override
    protected LiteralArgumentBuilder<S> self() {
        return this;
    }
}
