// Stand-in for ScreenshotRecorder: no renderer, so the shot is reported as taken and nothing is drawn.
package net.minecraft;

import java.io.File;
import java.util.function.Consumer;

public final class class_318 {
    private class_318() {}

    public static void method_22690(File gameDirectory, String fileName, class_276 framebuffer, Consumer<class_2561> messageReceiver) {
        messageReceiver.accept(class_2561.method_43470("Saved screenshot as " + fileName));
    }
}
