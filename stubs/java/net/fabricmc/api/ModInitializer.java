// Stand-in for Fabric Loader's ModInitializer: a mod's common entry point.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
