// Stand-in for TitleScreen.
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        // The title is empty here, whereas the game's title screen gets a translatable narrator
        // title.
        super(class_2561.method_43473());
    }
}
