// Stand-in for AdvancementsScreen.
package net.minecraft;

public class class_457 extends class_437 {
    /**
     * The manager argument is ignored and the title is empty, unlike the game's screen, which
     * keeps the manager and has a translated title.
     */
    public class_457(class_632 advancements) {
        super(class_2561.method_43473());
    }
}
