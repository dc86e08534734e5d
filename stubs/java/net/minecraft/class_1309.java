// Stand-in for LivingEntity: health, attributes, effects, hands, damage and death.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;
    private float health;
    protected boolean dead;
    private class_1309 attacker;
    private int attackedAt;
    public final class_8080 field_42108 = new class_8080();
    public float field_6283;
    public float handSwingProgress;
    private int handSwingTicks = -1;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5132.DEFAULTS.get(type);
        if (defaults != null) defaults.values.forEach((a, v) -> attributes.put(a, new class_1324(a, v)));
        health = getMaxHealth();
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }

    public double getAttributeValue(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        return instance == null ? attribute.comp_349().fallback() : instance.getValue();
    }

    public float getMaxHealth() { return (float) getAttributeValue(class_5134.field_23716); }
    public float getHealth() { return health; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(getMaxHealth(), health)); }
    public int getArmor() { return (int) Math.floor(getAttributeValue(class_5134.field_23724)); }
    public float getMovementSpeed() { return (float) getAttributeValue(class_5134.field_23719); }

    @Override
    public boolean method_5805() { return !isRemoved() && health > 0; }

    @Override
    public void tick() {
        super.tick();
        if (handSwingTicks >= 0) {
            handSwingTicks++;
            if (handSwingTicks >= 6) handSwingTicks = -1;
        }
        handSwingProgress = handSwingTicks < 0 ? 0 : handSwingTicks / 6.0f;
        if (!method_37908().field_9236) tickStatusEffects();
        double x = method_23317(), z = method_23321();
        onGround = !method_37908().method_8320(class_2338.method_49637(x, method_23318() - 0.01, z)).method_26215();
        method_6007();
        field_42108.update((float) Math.hypot(method_23317() - x, method_23321() - z));
    }

    private void tickStatusEffects() {
        List<class_6880<class_1291>> ended = new ArrayList<>();
        effects.forEach((type, instance) -> { if (!instance.tick()) ended.add(type); });
        ended.forEach(this::method_6016);
    }

    public void method_6007() {
        if (!method_37908().field_9236) tickNewAi();
        travel();
    }

    protected void tickNewAi() {}

    protected void travel() {
        if (field_5960 || hasNoGravity()) {
            class_243 v = method_18798();
            method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
            return;
        }
        method_37908().moveEntity(this, method_18798());
    }

    public Map<class_6880<class_1291>, class_1293> getActiveStatusEffects() { return effects; }
    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }
    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }
    public boolean method_6092(class_1293 effect) { return method_37222(effect, null); }

    public boolean method_37222(class_1293 effect, class_1297 source) {
        class_1293 old = effects.get(effect.getEffectType());
        // A stronger or longer effect simply replaces the old one here, where Minecraft merges the
        // two and keeps the weaker one hidden to resume later.
        if (old != null && effect.getAmplifier() <= old.getAmplifier()
                && (old.method_48559() || !effect.method_48559() && effect.method_5584() <= old.method_5584())) return false;
        if (old != null) old.getEffectType().comp_349().removeModifiers(this);
        effects.put(effect.getEffectType(), effect);
        effect.getEffectType().comp_349().applyModifiers(this, effect.getAmplifier());
        onStatusEffectsChanged(source);
        return true;
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        class_1293 removed = effects.remove(effect);
        if (removed == null) return false;
        effect.comp_349().removeModifiers(this);
        onStatusEffectsChanged(null);
        return true;
    }

    public void clearStatusEffects() {
        new ArrayList<>(effects.keySet()).forEach(this::method_6016);
    }

    protected void onStatusEffectsChanged(class_1297 source) {}

    @Override
    public void method_5636(float bodyYaw) { field_6283 = bodyYaw; }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.MAIN_HAND ? method_6047() : method_6079(); }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.MAIN_HAND) mainHand = stack; else offHand = stack;
    }

    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6079() { return offHand; }

    public void method_6104(class_1268 hand) {
        handSwingTicks = 0;
        // The hand is ignored and an entity status goes out, where Minecraft sends a swing
        // animation packet that names the hand.
        if (method_37908() instanceof class_3218 world) world.method_8421(this, (byte) 0);
    }

    public boolean method_6057(class_1297 other) {
        return other.method_37908() == method_37908() && method_33571().method_1025(other.method_33571()) <= 128 * 128
                && method_37908().isLineClear(method_33571(), other.method_33571());
    }

    public class_1309 method_6065() { return field_6012 - attackedAt > 100 ? null : attacker; }

    public boolean method_6121(class_1297 target) {
        float damage = (float) getAttributeValue(class_5134.field_23721);
        return target.method_5643(method_48923().method_48812(this), damage);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // This stub has no invulnerability window, so each hit counts in full; in Minecraft a hit
        // during the cooldown after another deals only the amount above the earlier one.
        // Absorption, shields and protection enchantments are also skipped here.
        if (method_5679(source) || method_37908().field_9236 || !method_5805()) return false;
        if (!source.method_48789(class_8103.field_42242)) {
            float armor = getArmor(), toughness = (float) getAttributeValue(class_5134.field_23725);
            float reduced = Math.min(20.0f, Math.max(armor / 5.0f, armor - amount / (2.0f + toughness / 4.0f)));
            amount *= 1.0f - reduced / 25.0f;
            class_1293 resistance = effects.get(class_1294.RESISTANCE);
            if (resistance != null) amount *= Math.max(0, 1.0f - (resistance.getAmplifier() + 1) / 5.0f);
        }
        if (source.method_5529() instanceof class_1309 living) {
            attacker = living;
            attackedAt = field_6012;
        }
        health = Math.max(0, health - amount);
        if (health <= 0) {
            class_3414 sound = method_6002();
            if (sound != null) method_5783(sound, 1.0f, 1.0f);
            method_6078(source);
        } else {
            class_3414 sound = method_6011(source);
            if (sound != null) method_5783(sound, 1.0f, 1.0f);
        }
        return true;
    }

    @Override
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
        // No fall sound plays here, unlike Minecraft.
        int damage = (int) Math.ceil((fallDistance - 3.0f) * multiplier);
        if (damage <= 0) return false;
        method_5643(source, damage);
        return true;
    }

    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
        if (method_37908() instanceof class_3218 world) world.method_8421(this, (byte) 3);
        onDeathRemoval();
    }

    protected void onDeathRemoval() {
        // Removal is immediate here; Minecraft keeps a dead living entity in the world for the 20
        // ticks of its death animation first.
        method_31472();
    }

    protected class_3414 method_6011(class_1282 source) { return null; }
    protected class_3414 method_6002() { return null; }

}
