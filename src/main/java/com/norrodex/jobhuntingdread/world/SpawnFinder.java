/*
 * Picks positions near a player by sampling random points in a ring between minDist and maxDist,
 * moving each to a nearby standable block with findStandable, and keeping the highest-scoring one.
 * findStalkSpot scores cover, a head-over-cover line of sight, the player's view direction and
 * darkness. findBurrowSpot scores darkness and view direction, and also requires two buryable
 * blocks under the spot. Each score gets a random 0 or 1, and ties keep the earlier sample. No
 * state is kept between calls.
 */
package com.norrodex.jobhuntingdread.world;

import com.norrodex.jobhuntingdread.entity.DreadSenses;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_5819;

/**
 * Tactical spawn / burrow positions. Random candidates around the player are
 * scored, with a little randomness added to the score.
 */
public final class SpawnFinder {
    private static final int STALK_ATTEMPTS = 36;
    private static final int BURROW_ATTEMPTS = 24;

    private SpawnFinder() {}

    public static Optional<class_243> findStalkSpot(class_3218 level, class_1657 player, class_5819 random, double minDist, double maxDist) {
        class_243 bestFeet = null;
        // Scores are never negative, so the first standable sample always becomes the initial
        // best.
        int bestScore = Integer.MIN_VALUE;
        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F);

        for (int i = 0; i < STALK_ATTEMPTS; i++) {
            double angle = random.method_43058() * Math.PI * 2.0D;
            double dist = class_3532.method_16436(random.method_43058(), minDist, maxDist);
            int x = class_3532.method_15357(player.method_23317() + Math.cos(angle) * dist);
            int z = class_3532.method_15357(player.method_23321() + Math.sin(angle) * dist);
            // Searches 12 blocks above and below the player's block height and needs 3 clear
            // blocks of headroom.
            class_2338 stand = findStandable(level, x, player.method_31478(), z, 12, 3);
            if (stand == null) {
                continue;
            }
            class_243 feet = class_243.method_24955(stand);
            // Flooring x/z and the vertical shift can pull a sample inside the ring, so a
            // shortfall of up to 2 blocks is tolerated.
            if (feet.method_1022(player.method_19538()) < minDist - 2.0D) {
                continue;
            }

            int score = 0;
            score += coverScore(level, stand);

            // Best is a head showing over cover; a fully visible body still scores a little.
            boolean bodyVisible = clear(level, player, eye, feet.method_1031(0.0D, 1.3D, 0.0D));
            boolean headVisible = clear(level, player, eye, feet.method_1031(0.0D, 2.45D, 0.0D));
            if (!bodyVisible && headVisible) score += 4; // peeking above cover
            else if (bodyVisible) score += 1;

            class_243 toFeet = feet.method_1020(eye).method_1029();
            // Both vectors are unit length, so the dot product is the cosine of the angle. Below
            // 0.3 means the spot is more than about 73 degrees off the look direction.
            if (toFeet.method_1026(look) < 0.3D) score += 2; // outside the player's direct view cone
            if (DreadSenses.isDark(level, stand)) score += 1; // dark pockets
            // The maximum is 6 for cover, plus 4 for peeking, 2 for view, 1 for darkness and 1
            // random, giving 14. A log plus a wall, peeking, out of view and dark, with a random
            // 0, scores 4+4+2+1 = 11.
            score += random.method_43048(2);

            if (score > bestScore) {
                bestScore = score;
                bestFeet = feet;
            }
        }
        // This is empty only when none of the 36 samples found standable ground.
        return Optional.ofNullable(bestFeet);
    }

    public static class_2338 findBurrowSpot(class_3218 level, class_1657 player, class_5819 random, double minDist, double maxDist) {
        class_2338 best = null;
        int bestScore = Integer.MIN_VALUE;
        class_243 look = player.method_5828(1.0F);
        for (int i = 0; i < BURROW_ATTEMPTS; i++) {
            double angle = random.method_43058() * Math.PI * 2.0D;
            double dist = class_3532.method_16436(random.method_43058(), minDist, maxDist);
            int x = class_3532.method_15357(player.method_23317() + Math.cos(angle) * dist);
            int z = class_3532.method_15357(player.method_23321() + Math.sin(angle) * dist);
            // The burrow search uses a narrower vertical band of 6 and only 2 blocks of headroom.
            class_2338 stand = findStandable(level, x, player.method_31478(), z, 6, 2);
            if (stand == null) {
                continue;
            }
            class_2338 ground = stand.method_10074();
            // The block under the spot and the one below it are the pair digPit removes when given
            // the ground block as its top, so both must be buryable.
            if (!TemporaryBlocks.isBuryable(level.method_8320(ground)) || !TemporaryBlocks.isBuryable(level.method_8320(ground.method_10074()))) {
                continue;
            }
            int score = 0;
            if (DreadSenses.isDark(level, stand)) score += 3;
            class_243 toPos = class_243.method_24953(stand).method_1020(player.method_33571()).method_1029();
            // The 0.2 cutoff is stricter than the stalk check, at roughly 78 degrees off the look
            // direction.
            if (toPos.method_1026(look) < 0.2D) score += 2; // mostly out of the player's view
            score += random.method_43048(2);
            if (score > bestScore) {
                bestScore = score;
                best = stand;
            }
        }
        // Returns null when no sample qualifies.
        return best;
    }

    /**
     * Searches the column at x/z, alternating up and down from y0 within range, for a loaded
     * position on sturdy ground with height free blocks.
     */
    public static class_2338 findStandable(class_3218 level, int x, int y0, int z, int range, int height) {
        for (int i = 0; i <= range * 2; i++) {
            // i = 0, 1, 2, 3, 4 gives dy = 0, -1, +1, -2, +2. That checks 2*range+1 heights,
            // nearest first, and tries below before above at each distance.
            int dy = i % 2 == 0 ? i / 2 : -(i + 1) / 2;
            class_2338 pos = new class_2338(x, y0 + dy, z);
            if (!level.method_8477(pos) || level.method_31606(pos)) {
                continue;
            }
            if (isStandable(level, pos, height)) {
                return pos;
            }
        }
        return null;
    }

    private static boolean isStandable(class_3218 level, class_2338 pos, int height) {
        class_2338 below = pos.method_10074();
        class_2680 ground = level.method_8320(below);
        // The ground needs a sturdy top face and must not carry the tag that coverScore counts as
        // leaves.
        if (!ground.method_26206(level, below, class_2350.field_11036) || ground.method_26164(class_3481.field_15503)) {
            return false;
        }
        for (int h = 0; h < height; h++) {
            class_2338 p = pos.method_10086(h);
            class_2680 state = level.method_8320(p);
            // Each block from pos upward must have an empty collision shape and no fluid.
            if (!state.method_26220(level, p).method_1110() || !state.method_26227().method_15769()) {
                return false;
            }
        }
        return true;
    }

    private static int coverScore(class_3218 level, class_2338 stand) {
        boolean log = false;
        boolean leaves = false;
        boolean wall = false;
        // The box is 5x3x5 around the spot, from its own level up two blocks.
        for (class_2338 p : class_2338.method_10097(stand.method_10069(-2, 0, -2), stand.method_10069(2, 2, 2))) {
            class_2680 state = level.method_8320(p);
            if (state.method_26164(class_3481.field_15475)) log = true;
            else if (state.method_26164(class_3481.field_15503)) leaves = true;
            else if (state.method_26216(level, p)) wall = true;
        }
        // Each category counts once however many blocks match, and the else-if chain puts each
        // block in at most one category, so the result ranges from 0 to 6.
        return (log ? 3 : 0) + (leaves ? 2 : 0) + (wall ? 1 : 0);
    }

    private static boolean clear(class_3218 level, class_1657 player, class_243 from, class_243 to) {
        // Returns true only when the ray between the two points hits nothing, so a blocked ray
        // counts as not visible.
        return level.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player)).method_17783() == class_239.class_240.field_1333;
    }
}
