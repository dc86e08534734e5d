// Stand-in for IntegratedServerLoader: creates a new world through the host and starts it.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Function;

public class class_7196 {
    public Consumer<class_1940> creator;
    public String requested;

    public void method_41895(String name, class_1940 info, class_5285 options, Function<class_5455, class_7723> dimensions, class_437 parent) {
        requested = name;
        creator.accept(info);
    }
}
