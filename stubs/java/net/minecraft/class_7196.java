// Stand-in for IntegratedServerLoader: no worlds are created from the client; the last request is recorded.
package net.minecraft;

import java.util.function.Function;

public class class_7196 {
    public String requested;

    public void method_41895(String name, class_1940 info, class_5285 options, Function<class_5455, class_7723> dimensions, class_437 parent) {
        requested = name;
    }
}
