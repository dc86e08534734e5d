/*
 * Keeps one client-wide flag for vision. The packet receiver sets it, disconnect clears it, and
 * volatile makes each write visible to any thread that reads it.
 */
package com.norrodex.jobhuntingdread.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Client-side state driven by the Vision synchronization packet. */
@Environment(EnvType.CLIENT)
public final class ClientDreadState {

    private static volatile boolean visionUnlocked;

    private ClientDreadState() {}

    public static boolean visionUnlocked() {
        return visionUnlocked;
    }

    public static void setVisionUnlocked(boolean unlocked) {
        visionUnlocked = unlocked;
    }

    public static void reset() {
        visionUnlocked = false;
    }
}
