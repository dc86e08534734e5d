// Stand-in for ServerPlayerEntity: a connected player; what they receive is printed.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public class_3244 field_13987;
    private final class_2985 advancements;
    public int permissionLevel;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.field_13995 = server;
        this.advancements = new class_2985(server, this);
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }
    public class_2985 method_14236() { return advancements; }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        field_13995.print(method_7334().getName() + (overlay ? " [action bar] " : " [chat] ") + message.getString());
    }

    @Override
    public void tick() {
        super.tick();
        advancements.tick();
    }

    @Override
    protected void onDeathRemoval() {
        // Respawns at once here; in the game a dead player waits on the death screen until its
        // client asks to respawn.
        field_13995.print(method_7334().getName() + " died and respawned");
        dead = false;
        clearStatusEffects();
        if (!method_51469().method_8450().method_8355(class_1928.KEEP_INVENTORY)) method_31548().clear();
        method_6033(getMaxHealth());
        field_13987.method_14363(0.5, -60, 0.5, 0, 0);
    }

    @Override
    protected void onStatusEffectsChanged(class_1297 source) {
        advancements.onEffectsChanged();
    }
}
