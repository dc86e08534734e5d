// Stand-in for ChatHud: nothing is shown, so there is nothing to clear.
package net.minecraft;

public class class_338 {
    public void method_1808(boolean clearHistory) {}
}
