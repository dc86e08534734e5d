// Stand-in for PlayerEntity: a player's profile, inventory, abilities, game mode and messages.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    /**
     * Players are grouped as MONSTER, the only group this stub has, where Minecraft files them
     * under MISC.
     */
    public static final class_1299<class_1657> TYPE = class_1299.class_1300.<class_1657>method_5903((t, w) -> null, class_1311.MONSTER)
            .method_17687(0.6f, 1.8f).method_55687(1.62f).method_5905("player");
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    private final class_1796 cooldowns = new class_1796();
    protected class_1934 gameMode = class_1934.SURVIVAL;

    static {
        class_5132.DEFAULTS.put(TYPE, new class_5132.class_5133().add(class_5134.field_23716).add(class_5134.field_23719)
                .method_26868(class_5134.field_23721, 1.0).add(class_5134.field_23724).add(class_5134.field_23725)
                .add(class_5134.field_23718).add(class_5134.field_23726).add(class_5134.field_23728).add(class_5134.ATTACK_SPEED).build());
    }

    protected class_1657(class_1937 world, GameProfile profile) {
        super(TYPE, world);
        this.profile = profile;
        setUuid(profile.getId());
    }

    public GameProfile method_7334() { return profile; }
    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }
    public class_1796 method_7357() { return cooldowns; }
    public void method_7259(class_3445 stat) {}
    public class_1934 getGameMode() { return gameMode; }

    public void setGameMode(class_1934 mode) {
        gameMode = mode;
        // Only the creative flag changes; Minecraft also updates flying, invulnerability and build
        // permission for the mode.
        abilities.field_7477 = mode == class_1934.CREATIVE;
    }

    public boolean method_7337() { return gameMode == class_1934.CREATIVE; }

    @Override
    public boolean method_7325() { return gameMode == class_1934.SPECTATOR; }

    @Override
    public class_1799 method_6047() { return inventory.getMainHandStack(); }

    @Override
    public class_1799 method_6079() { return inventory.method_5438(class_1661.OFF_HAND_SLOT); }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.MAIN_HAND ? inventory.field_7545 : class_1661.OFF_HAND_SLOT, stack);
    }

    @Override
    public class_2561 method_5476() { return class_2561.method_43470(profile.getName()); }

    @Override
    public boolean method_5679(class_1282 source) {
        // Minecraft also exempts players from fall, fire, drowning and freeze damage when the
        // matching game rules are off; this stub skips that check.
        return super.method_5679(source) || method_7337() && !source.method_48789(class_8103.field_42242);
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    @Override
    protected void travel() {}

    @Override
    protected void onDeathRemoval() {}

    public void method_7353(class_2561 message, boolean overlay) {}

    public void method_43496(class_2561 message) { method_7353(message, false); }

    public void method_7324(class_1297 target) {
        float damage = (float) getAttributeValue(class_5134.field_23721);
        class_9285 modifiers = method_6047().method_57825(class_9334.field_49636, class_9285.field_49326);
        for (class_9285.class_9287 e : modifiers.comp_2393())
            if (e.comp_2395() == class_5134.field_23721) damage += (float) e.modifier().value();
        if (target.method_5643(method_48923().playerAttack(this), damage)) method_6104(class_1268.MAIN_HAND);
    }
}
