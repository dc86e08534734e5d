/*
 * Calls the temporary-block helpers directly to pin down which blocks they will dig or bury into
 * and when they refuse. They also check how dug blocks come back: a tunnel cell waits while
 * someone stands in it, a pit lifts whoever is inside as it refills, a block replaced in the
 * meantime is left alone, and stopping the server restores everything at once.
 */
package com.norrodex.jobhuntingdread;

import static com.norrodex.jobhuntingdread.world.TemporaryBlocks.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import org.junit.jupiter.api.Test;

class TemporaryBlocksTest extends GameTest {
    private class_2248 at(int x, int y, int z) {
        return world().method_8320(new class_2338(x, y, z)).getBlock();
    }

    @Test
    void stoppingTheServerRestoresEveryPendingBlockAtOnce() {
        assertTrue(digTunnel(world(), new class_2338(5, -61, 0), 600));
        assertTrue(digPit(world(), new class_2338(0, -61, 0), 140));
        run("tp Dev 0.5 -62 0.5");
        // One tunnel cell plus a two-deep pit make three pending blocks.
        assertTrue(last("dread status").endsWith("bloques temporales: 3"));
        class_3222 dev = dev();
        run("stop");
        assertEquals(0, pendingCount());
        // Restoring on stop puts every block back but leaves Dev where they stood, unlike the
        // timed pit refill, which lifts Dev to -60.
        assertEquals(-62, dev.method_23318());
        assertSame(class_2246.field_10219, at(5, -61, 0));
        assertSame(class_2246.field_10219, at(0, -61, 0));
        assertSame(class_2246.DIRT, at(0, -62, 0));
    }

    @Test
    void whatMayBeDugAndWhenItComesBack() {
        class_3218 w = world();
        assertTrue(isDiggable(class_2246.DIRT.method_9564()) && isDiggable(class_2246.field_10219.method_9564()));
        assertFalse(isDiggable(class_2246.STONE.method_9564()) || isDiggable(class_2246.field_10124.method_9564()));
        assertTrue(isBuryable(class_2246.STONE.method_9564()) && isBuryable(class_2246.DIRT.method_9564()));
        assertFalse(isBuryable(class_2246.OAK_LOG.method_9564()) || isBuryable(class_2246.field_10124.method_9564()));
        // A tunnel at -64 or a pit starting at -63 is refused, as is either one with mob griefing
        // off, and a refusal leaves nothing pending.
        assertFalse(digTunnel(w, new class_2338(0, -64, 0), 600));
        assertFalse(digPit(w, new class_2338(0, -63, 0), 140));
        run("gamerule mobGriefing false");
        assertFalse(digTunnel(w, new class_2338(3, -61, 0), 600) || digPit(w, new class_2338(0, -61, 0), 140));
        run("gamerule mobGriefing true");
        assertEquals(0, pendingCount());

        digTunnel(w, new class_2338(3, -61, 0), 600);
        // Dev standing in the cell holds it open 50 ticks past its 600-tick life; once Dev steps
        // out, it returns within 50 ticks.
        run("tp Dev 3.5 -61 0.5", "tick step 650");
        assertSame(class_2246.field_10124, at(3, -61, 0));
        run("tp Dev 0.5 -60 0.5", "tick step 50");
        assertSame(class_2246.field_10219, at(3, -61, 0));

        digPit(w, new class_2338(0, -61, 0), 140);
        run("tp Dev 0.5 -62 0.5", "tick step 150");
        assertEquals(-60, dev().method_23318());
        assertSame(class_2246.DIRT, at(0, -62, 0));

        // A cell turned to stone before its 20 ticks run out keeps the stone, and the pending list
        // still ends up empty.
        digTunnel(w, new class_2338(6, -61, 0), 20);
        run("fill 6 -61 0 6 -61 0 minecraft:stone", "tick step 30");
        assertSame(class_2246.STONE, at(6, -61, 0));
        assertEquals(0, pendingCount());
    }
}
