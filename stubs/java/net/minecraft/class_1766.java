// Stand-in for MiningToolItem: a tool for the blocks of a tag; makes the attack modifiers of tools.
package net.minecraft;

import java.util.List;

public class class_1766 extends class_1831 {
    public class_1766(class_1832 material, class_6862<class_2248> effectiveBlocks, class_1793 settings) {
        super(material, settings);
    }

    public static class_9285 method_57346(class_1832 material, float baseAttackDamage, float attackSpeed) {
        return new class_9285(List.of(
                new class_9285.class_9287(class_5134.field_23721, new class_1322(class_2960.parse("base_attack_damage"),
                        baseAttackDamage + material.method_8028(), class_1322.class_1323.ADD_VALUE)),
                new class_9285.class_9287(class_5134.ATTACK_SPEED, new class_1322(class_2960.parse("base_attack_speed"),
                        attackSpeed, class_1322.class_1323.ADD_VALUE))));
    }
}
