/*
 * Server-side checks of the mod's items and effects: the contract signature's hire and cooldown,
 * the reward shovel's enchantments, material and attack modifiers, tooltips, creative tabs, spawn
 * eggs, and effect modifiers that appear only while an effect runs. near returns entities of a
 * type within 60 blocks of Dev. held returns method_7947 of Dev's method_6047 stack, and the tests
 * read it as the count left after each use.
 */
package com.norrodex.jobhuntingdread;

import static org.junit.jupiter.api.Assertions.*;

import com.norrodex.jobhuntingdread.entity.DreadSenses;
import com.norrodex.jobhuntingdread.entity.JobApplicationEntity;
import com.norrodex.jobhuntingdread.entity.ShovelEntity;
import com.norrodex.jobhuntingdread.item.EmployeeShovelItem;
import com.norrodex.jobhuntingdread.registry.ModEffects;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ItemsTest extends GameTest {
    private <T extends class_1297> List<T> near(Class<T> type) {
        return world().method_18467(type, dev().method_5829().method_1014(60));
    }

    private int held() {
        return dev().method_6047().method_7947();
    }

    @Test
    void contractSignatureHiresRepelsAndCoolsDown() {
        // Twenty ticks pass first, so Dev already has UNEMPLOYED when the signature is used.
        run("tick step 20", "dread spawn application", "dread spawn shovel", "give Dev jobhuntingdread:contract_signature 2");
        assertTrue(dev().method_6059(ModEffects.UNEMPLOYED));
        // The first use grants 1200 ticks of HIRED, removes UNEMPLOYED and consumes one of the two
        // signatures. One tick later no application is left nearby and the shovel is in
        // STATE_SINKING.
        assertEquals("Dev [action bar] ¡Contratado! Las presencias se alejan.", last("use"));
        assertEquals(1200, dev().method_6112(ModEffects.HIRED).method_5584());
        assertFalse(dev().method_6059(ModEffects.UNEMPLOYED));
        assertEquals(1, held());
        run("tick step 1");
        assertTrue(near(JobApplicationEntity.class).isEmpty());
        assertEquals(ShovelEntity.STATE_SINKING, near(ShovelEntity.class).get(0).getState());
        // Uses right away and 398 ticks later print no hire message and consume nothing. One more
        // tick, 400 in all, and the use succeeds with the shorter message, leaving Dev's hand
        // stack empty per method_7960.
        assertTrue(run("use", "tick step 398", "use").stream().noneMatch(l -> l.contains("Contratado")));
        assertEquals(1, held());
        assertEquals("Dev [action bar] ¡Contratado!", last("tick step 1", "use"));
        assertTrue(dev().method_6047().method_7960());
        // In creative mode, a use after the cooldown leaves the single signature in hand.
        run("gamemode creative", "give Dev jobhuntingdread:contract_signature", "tick step 400", "use");
        assertEquals(1, held());
    }

    @Test
    void employeeShovelIsAnEnchantedEpicWorkTool() {
        class_1799 stack = EmployeeShovelItem.createRewardStack(game.server.method_30611());
        class_7225.class_7226<class_1887> lookup = game.server.method_30611().method_46762(class_7924.field_41265);
        // Levels are matched to the keys by index: OVERTIME 3, SEVERANCE 3, NO_BREAKS 2,
        // field_9131 5, field_9119 3.
        int[] levels = {3, 3, 2, 5, 3};
        List<class_5321<class_1887>> keys = List.of(EmployeeShovelItem.OVERTIME, EmployeeShovelItem.SEVERANCE,
                EmployeeShovelItem.NO_BREAKS, class_1893.field_9131, class_1893.field_9119);
        for (int i = 0; i < 5; i++) assertEquals(levels[i], class_1890.method_8225(lookup.method_46747(keys.get(i)), stack));
        class_1821 shovel = (class_1821) stack.method_7909();
        // method_8025 of the tool's material is 2500. The stack is a work tool but not a humble
        // tool, and its item has rarity field_8904 and is fireproof.
        assertEquals(2500, shovel.method_8022().method_8025());
        assertTrue(DreadSenses.isWorkTool(stack) && !DreadSenses.isHumbleTool(stack));
        assertEquals(class_1814.field_8904, shovel.getRarity());
        assertTrue(shovel.isFireproof());
        // Starts from Dev's own attribute values and adds each modifier from the stack's
        // component. Any entry not for field_23721 is added to speed, so the expected totals of
        // 8.5 and 1.2 hold only if the list covers just these two attributes.
        double damage = dev().getAttributeValue(class_5134.field_23721), speed = dev().getAttributeValue(class_5134.ATTACK_SPEED);
        for (class_9285.class_9287 e : stack.method_57825(class_9334.field_49636, class_9285.field_49326).comp_2393())
            if (e.comp_2395() == class_5134.field_23721) damage += e.modifier().value(); else speed += e.modifier().value();
        assertEquals(8.5, damage, 1e-6);
        assertEquals(1.2, speed, 1e-6);

        // A registry holding only field_9131 is served for every lookup key. createRewardStack
        // then yields one enchantment at level 5, so enchantments it cannot find are left off
        // without failing.
        class_2378<class_1887> onlyEfficiency = new class_2378<>(class_7924.field_41265);
        onlyEfficiency.add(class_1893.field_9131.value(), lookup.method_46747(class_1893.field_9131).comp_349());
        class_1799 partial = EmployeeShovelItem.createRewardStack(new class_7225.class_7874() {
            @SuppressWarnings("unchecked")
            public <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<T>> key) {
                return new class_7225.class_7226<>((class_2378<T>) onlyEfficiency);
            }
        });
        assertEquals(1, partial.getEnchantments().size());
        assertEquals(5, class_1890.method_8225(lookup.method_46747(class_1893.field_9131), partial));
    }

    @Test
    void inventoryShowsTheLoreLines() {
        List<String> out = run("give Dev jobhuntingdread:stained_application_page", "give Dev jobhuntingdread:contract_signature",
                "give Dev jobhuntingdread:employee_of_the_month_shovel", "inventory");
        // containsAll checks only that the lines are present, not their order or which item each
        // belongs to.
        assertTrue(out.containsAll(List.of("  tooltip La tinta aún está fresca.", "  tooltip Alguien la rellenó con tu nombre.",
                "  tooltip Firma y las presencias te dejarán en paz.", "  tooltip Contratado durante 60 segundos.",
                "  tooltip Por su dedicación incansable.", "  tooltip Sin descansos. Sin quejas.")), out::toString);
    }

    @Test
    void creativeTabsListTheItemsAndEggsSpawnTheirMobs() {
        List<String> out = run("creative");
        String app = "  Huevo de Solicitud (jobhuntingdread:job_application_spawn_egg) x1", shovel = "  Huevo de Pala (jobhuntingdread:shovel_spawn_egg) x1";
        // The mod tab header is followed by exactly ten lines in this order: three items, the
        // reward shovel's five enchantment lines, then both eggs. The same two egg lines also
        // follow the spawn-egg group header.
        int tab = out.indexOf("group Job Hunting Dread (jobhuntingdread:job_hunting_dread), icon jobhuntingdread:stained_application_page");
        assertEquals(List.of("  Página de solicitud manchada (jobhuntingdread:stained_application_page) x1",
                "  Firma de Contrato (jobhuntingdread:contract_signature) x1",
                "  Pala del Empleado del Mes (jobhuntingdread:employee_of_the_month_shovel) x1",
                "  enchantment Horas Extra 3", "  enchantment Liquidación 3", "  enchantment Sin Descansos 2",
                "  enchantment enchantment.minecraft.efficiency 5", "  enchantment enchantment.minecraft.unbreaking 3", app, shovel),
                out.subList(tab + 1, tab + 11));
        int eggs = out.indexOf("group itemGroup.spawnEggs (minecraft:spawn_eggs)");
        assertEquals(List.of(app, shovel), out.subList(eggs + 1, eggs + 3));

        // Each egg, once used, spawns one of its mob, and inventory slot 0 is empty afterwards.
        run("give Dev jobhuntingdread:job_application_spawn_egg", "use", "give Dev jobhuntingdread:shovel_spawn_egg", "use");
        assertEquals(1, near(JobApplicationEntity.class).size());
        assertEquals(1, near(ShovelEntity.class).size());
        assertTrue(dev().method_31548().method_5438(0).method_7960());
    }

    @Test
    void effectsApplyTheirModifiersOnlyWhileActive() {
        run("give Dev minecraft:stone_pickaxe");
        class_1657 p = dev();
        // The base of field_23724 is set to 10, so the expected 6 is a combined change of -4 while
        // the four effects run.
        p.method_5996(class_5134.field_23724).setBaseValue(10);
        double speed = p.getAttributeValue(class_5134.field_23719), jump = p.getAttributeValue(class_5134.field_23728);
        // All four effects run together for 5 ticks, and the assertions check only their combined
        // result.
        for (class_6880<class_1291> e : List.of(ModEffects.CONTRACT_BLINDNESS, ModEffects.IMMOBILIZED, ModEffects.UNEMPLOYED, ModEffects.HIRED))
            p.method_6092(new class_1293(e, 5, 0));
        assertEquals(6, p.getAttributeValue(class_5134.field_23724));
        assertEquals(0, p.getAttributeValue(class_5134.field_23719));
        assertEquals(0, p.getAttributeValue(class_5134.field_23728));
        assertEquals(1, p.getAttributeValue(class_5134.field_23718));
        assertEquals(-1, p.getAttributeValue(class_5134.field_23726));
        assertEquals(class_4081.field_18271, ModEffects.HIRED.comp_349().getCategory());
        // After 5 ticks no effect is active and every attribute is back to its earlier value, with
        // the last two at 0.0.
        run("tick step 5");
        assertTrue(p.getActiveStatusEffects().isEmpty());
        assertEquals(List.of(10.0, speed, jump, 0.0, 0.0), List.of(p.getAttributeValue(class_5134.field_23724),
                p.getAttributeValue(class_5134.field_23719), p.getAttributeValue(class_5134.field_23728),
                p.getAttributeValue(class_5134.field_23718), p.getAttributeValue(class_5134.field_23726)));
    }
}
