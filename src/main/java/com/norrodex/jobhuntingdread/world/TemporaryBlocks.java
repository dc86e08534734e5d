package com.norrodex.jobhuntingdread.world;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/**
 * Short-lived world edits made by Dread's tunnel / burrow abilities; removed
 * blocks are put back after a delay. Entries wait while their chunk is unloaded.
 */
public final class TemporaryBlocks {
    private TemporaryBlocks() {}

    /**
     * restoreAt is in level game time. liftTo is null for tunnels, so occupants postpone the
     * restore instead of being moved.
     */
    private record Entry(class_5321<class_1937> dimension, class_2338 pos, class_2680 original, long restoreAt, class_2338 liftTo) {}

    /**
     * Static and shared by every level. Entries leave only through tick, restoreAll or a missing
     * dimension.
     */
    private static final List<Entry> PENDING = new ArrayList<>();

    public static boolean isDiggable(class_2680 state) {
        return !state.method_26215()
                && !state.method_31709()
                && state.method_26227().method_15769()
                && state.method_26164(class_3481.field_33716);
    }

    /** Diggable blocks, or tagged soil blocks without a block entity. */
    public static boolean isBuryable(class_2680 state) {
        return !state.method_31709()
                && (isDiggable(state) || state.method_26164(class_3481.field_25806));
    }

    public static boolean canGrief(class_3218 level) {
        // All digging is gated on this game rule; when it is off nothing is removed or queued.
        return level.method_8450().method_8355(class_1928.field_19388);
    }

    /** Removes a single diggable block for a while. */
    public static boolean digTunnel(class_3218 level, class_2338 pos, int restoreTicks) {
        class_2680 state = level.method_8320(pos);
        if (!canGrief(level) || !isDiggable(state)) {
            return false;
        }
        remove(level, pos, state, restoreTicks, null);
        return true;
    }

    /** Emergence pit: removes the given block and the one below it; anyone still inside is lifted above it when it closes. */
    public static boolean digPit(class_3218 level, class_2338 top, int restoreTicks) {
        class_2338 bottom = top.method_10074();
        class_2680 topState = level.method_8320(top);
        class_2680 bottomState = level.method_8320(bottom);
        if (!canGrief(level) || !isBuryable(topState) || !isBuryable(bottomState)) {
            return false;
        }
        class_2338 surface = top.method_10084();
        // Bottom is queued first, so when both fall due in one pass it is restored before the top.
        // Both lift to the block above top.
        remove(level, bottom, bottomState, restoreTicks, surface);
        remove(level, top, topState, restoreTicks, surface);
        return true;
    }

    private static void remove(class_3218 level, class_2338 pos, class_2680 state, int restoreTicks, class_2338 liftTo) {
        // World event 2001 plays the break effect for the state being removed.
        level.method_20290(2001, pos, class_2248.method_9507(state));
        level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        // Immutable copy, so a mutable position the caller reuses cannot move the entry.
        PENDING.add(new Entry(level.method_27983(), pos.method_10062(), state, level.method_8510() + restoreTicks, liftTo));
    }

    public static void tick(MinecraftServer server) {
        // Runs every 10 server ticks, so a restore lands up to 9 ticks after restoreAt.
        if (PENDING.isEmpty() || server.method_3780() % 10 != 0) {
            return;
        }
        List<Entry> postponed = new ArrayList<>();
        Iterator<Entry> it = PENDING.iterator();
        while (it.hasNext()) {
            Entry e = it.next();
            class_3218 level = server.method_3847(e.dimension());
            // The entry is dropped and the block is never put back.
            if (level == null) {
                it.remove();
                continue;
            }
            // Entries in unloaded chunks stay queued until the chunk loads.
            if (level.method_8510() < e.restoreAt() || !level.method_8477(e.pos())) {
                continue;
            }
            it.remove();
            if (!restore(level, e, false)) {
                // An entity stands in the hole; wait for it to move instead of trapping it.
                postponed.add(new Entry(e.dimension(), e.pos(), e.original(), level.method_8510() + 40L, e.liftTo()));
            }
        }
        // Re-added after the loop because the list cannot grow while iterating; each retry waits
        // 40 ticks.
        PENDING.addAll(postponed);
    }

    /** Restore everything immediately, even where entities are inside. */
    public static void restoreAll(MinecraftServer server) {
        // Forced: nobody is lifted and blocks are set over any entity; entries of missing
        // dimensions are discarded with the rest.
        for (Entry e : PENDING) {
            class_3218 level = server.method_3847(e.dimension());
            if (level != null) {
                restore(level, e, true);
            }
        }
        PENDING.clear();
    }

    private static boolean restore(class_3218 level, Entry e, boolean force) {
        class_2680 current = level.method_8320(e.pos());
        // Only air or a replaceable block is overwritten; anything else means the spot was
        // refilled, and the entry is discarded.
        if (!current.method_26215() && !current.method_45474()) {
            return true; // something solid took the spot; just drop the entry
        }
        class_238 box = new class_238(e.pos());
        // Only living entities in the single-block box count; other entities never delay a
        // restore.
        List<class_1309> inside = level.method_18467(class_1309.class, box);
        if (!inside.isEmpty() && !force) {
            if (e.liftTo() == null) {
                return false;
            }
            // Move anyone caught in the pit up to the surface before sealing it.
            for (class_1309 entity : inside) {
                double x = e.liftTo().method_10263() + 0.5D;
                // Feet land on the bottom of the surface block, centred on x and z.
                double y = e.liftTo().method_10264();
                double z = e.liftTo().method_10260() + 0.5D;
                if (entity instanceof class_3222 player) {
                    // Players move through their connection so the client follows; other entities
                    // just get the new position.
                    player.field_13987.method_14363(x, y, z, player.method_36454(), player.method_36455());
                } else {
                    entity.method_5859(x, y, z);
                }
            }
        }
        level.method_8652(e.pos(), e.original(), 3);
        return true;
    }

    public static int pendingCount() {
        return PENDING.size();
    }
}
