/*
 * Confirms the entry point registered its content: how many mod-namespace entries each registry
 * holds, default attributes for both entity types, two game rules enabled by default, the
 * unemployment rule reachable by its string key, and the vision payload type. A second test checks
 * that console lines reach the command dispatcher, with or without a leading slash.
 */
package com.norrodex.jobhuntingdread;

import static org.junit.jupiter.api.Assertions.*;

import com.norrodex.jobhuntingdread.network.VisionPayload;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1928;
import net.minecraft.class_2378;
import net.minecraft.class_5132;
import net.minecraft.class_7923;
import com.norrodex.jobhuntingdread.registry.ModEntities;
import org.junit.jupiter.api.Test;

class LoadingTest extends GameTest {
    private static long count(class_2378<?> registry) {
        // Counts only ids in the mod namespace, so vanilla entries in the same registry are
        // ignored.
        return registry.getIds().stream().filter(id -> id.namespace().equals(JobHuntingDreadMod.MOD_ID)).count();
    }

    @Test
    void entryPointRegistersEverything() {
        assertEquals(5, count(class_7923.field_41178));
        assertEquals(2, count(class_7923.field_41177));
        assertEquals(4, count(class_7923.field_41174));
        assertEquals(16, count(class_7923.field_41172));
        assertEquals(2, count(class_7923.field_41180));
        assertEquals(1, count(class_7923.field_44687));
        assertNotNull(class_5132.DEFAULTS.get(ModEntities.JOB_APPLICATION));
        assertNotNull(class_5132.DEFAULTS.get(ModEntities.SHOVEL));
        assertTrue(world().method_8450().method_8355(DreadConfig.RULE_DREAD_SPAWNING));
        assertTrue(world().method_8450().method_8355(DreadConfig.RULE_UNEMPLOYMENT));
        // Looking up "jhdUnemployment" in class_1928.KEYS must return the very same rule instance.
        assertSame(DreadConfig.RULE_UNEMPLOYMENT, class_1928.KEYS.get("jhdUnemployment"));
        assertNotNull(PayloadTypeRegistry.playS2C().get(VisionPayload.TYPE));
    }

    @Test
    void consoleRunsCommandsThroughTheDispatcher() {
        assertTrue(last("dread status").startsWith("Dev [chat] [Dread] Dev | quieto 0.0s | sin empleo: false"));
        // The dispatcher's own syntax error, with its <--[HERE] marker, comes back as a chat line.
        assertEquals("Dev [chat] Incorrect argument for command: dread nonsense<--[HERE]", last("/dread nonsense"));
    }
}
