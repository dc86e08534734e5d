// Stand-in for MeleeAttackGoal: chases the mob's target and hits it within reach on a cooldown.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    protected final class_1308 mob;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int cooldown;
    private int repath;

    public class_1366(class_1308 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
        this.pauseWhenMobIdle = pauseWhenMobIdle;
        method_6265(EnumSet.of(class_4134.MOVE, class_4134.LOOK));
    }

    @Override
    public boolean method_6264() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        // pauseWhenMobIdle is ignored; in Minecraft, when it is false, the goal also ends once
        // navigation goes idle.
        return target != null && target.method_5805() && !(target instanceof class_1657 p && (p.method_7325() || p.method_7337()));
    }

    @Override
    public void method_6269() {
        // Minecraft's goal also sets the attacking flag here and clears it on stop; this stub does
        // not.
        mob.method_5942().method_6335(mob.method_5968(), speed);
        cooldown = 0;
        repath = 0;
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
    }

    @Override
    public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        class_1309 target = mob.method_5968();
        if (target == null) return;
        mob.method_5988().method_6226(target, 30.0f, 30.0f);
        if (--repath <= 0 || mob.method_5942().method_6357()) {
            repath = 4 + mob.method_59922().method_43048(7);
            mob.method_5942().method_6335(target, speed);
        }
        cooldown = Math.max(cooldown - 1, 0);
        double reach = mob.method_17681() * 2.0 * mob.method_17681() * 2.0 + target.method_17681();
        if (cooldown <= 0 && mob.method_5858(target) <= reach + 1.0 && mob.method_6057(target)) {
            cooldown = 20;
            mob.method_6104(class_1268.MAIN_HAND);
            mob.method_6121(target);
        }
    }
}
