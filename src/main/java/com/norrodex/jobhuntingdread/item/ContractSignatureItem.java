/*
 * A consumable item whose use runs sign, but only when the user is the server-side player type.
 * sign grants the hired effect for the configured duration and removes the unemployed effect. It
 * then plays a sound and ink particles at the player and asks DreadDirector to repel presences
 * within the configured radius. Finally it shows a message that changes when anything was
 * repelled. sign is public and static, so other code can run the same signing without an item. The
 * cooldown and the use statistic are applied on every use, whichever side runs it.
 */
package com.norrodex.jobhuntingdread.item;

import com.norrodex.jobhuntingdread.DreadConfig;
import com.norrodex.jobhuntingdread.registry.ModEffects;
import com.norrodex.jobhuntingdread.registry.ModParticles;
import com.norrodex.jobhuntingdread.registry.ModSounds;
import com.norrodex.jobhuntingdread.world.DreadDirector;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3468;

/**
 * Firma el contrato: aplica la marca de contratado, quita el desempleo y
 * repele a las presencias cercanas. Consumible (salvo en creativo).
 */
public class ContractSignatureItem extends class_1792 {

    public ContractSignatureItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // This stack is returned as the result; it is shrunk only inside the server-player branch,
        // so on other users it comes back unchanged.
        class_1799 stack = user.method_5998(hand);
        if (user instanceof class_3222 player) {
            sign(player);
            // The stack loses one item unless this flag is set; the class doc ties that exception
            // to creative mode.
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }
        }
        user.method_7357().method_7906(this, DreadConfig.SIGNATURE_COOLDOWN_TICKS);
        user.method_7259(class_3468.field_15372.method_14956(this));
        return class_1271.method_29237(stack, world.method_8608());
    }

    public static void sign(class_3222 player) {
        class_3218 world = player.method_51469();

        player.method_6092(new class_1293(ModEffects.HIRED, DreadConfig.HIRED_TICKS, 0, false, true, true));
        player.method_6016(ModEffects.UNEMPLOYED);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                ModSounds.CONTRACT_SIGN, class_3419.field_15248, 1.0f, 1.0f);
        world.method_14199(ModParticles.INK_SPLAT, player.method_23317(), player.method_23318() + 1.0,
                player.method_23321(), 18, 0.4, 0.5, 0.4, 0.02);

        // The returned count picks the message key: zero gives the plain hired message, and any
        // positive count gives the repelled variant.
        int repelled = DreadDirector.repelAround(player, DreadConfig.SIGNATURE_REPEL_RADIUS);
        player.method_7353(class_2561.method_43471(repelled > 0
                ? "message.jobhuntingdread.hired.repelled"
                : "message.jobhuntingdread.hired").method_27692(class_124.field_1060), true);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.jobhuntingdread.contract_signature.lore1")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.jobhuntingdread.contract_signature.lore2")
                .method_27695(class_124.field_1063, class_124.field_1056));
    }
}
