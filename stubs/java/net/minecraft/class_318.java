// Stand-in for ScreenshotRecorder: no screen, so nothing is saved.
package net.minecraft;

import java.io.File;
import java.util.function.Consumer;

public final class class_318 {
    private class_318() {}

    public static void method_22690(File gameDirectory, String fileName, class_276 framebuffer, Consumer<class_2561> messageReceiver) {}
}
