// Stand-in for Screen, with the input methods of Element.
package net.minecraft;

public abstract class class_437 {
    protected class_437(class_2561 title) {}

    /**
     * Draws nothing here; Screen fills the background.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}
    public boolean method_25421() { return true; }
    public boolean method_25422() { return true; }
    public boolean method_25400(char chr, int modifiers) { return false; }
    public boolean method_25402(double mouseX, double mouseY, int button) { return false; }
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }
}
