// Stand-in for ClientPlayerInteractionManager.
package net.minecraft;

public class class_636 {
    public class_1269 method_2919(class_1657 player, class_1268 hand) { return null; }
}
