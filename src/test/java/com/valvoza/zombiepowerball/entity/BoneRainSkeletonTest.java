/*
 * Drives a Bone Rain Skeleton against a player 12 blocks away and reads the world's event lines.
 * It checks the charge, the rain waves above the player, the barrage under a ceiling, the refusal
 * to cast when the barrage is disabled, and dropped vanilla shots while charging. Event lines
 * begin with the tick in brackets, and spawn lines end with a position in parentheses. tick and at
 * parse those two parts, and fill sets one flat layer of blocks.
 */
package com.valvoza.zombiepowerball.entity;

import static java.util.stream.Collectors.counting;
import static java.util.stream.Collectors.groupingBy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvoza.zombiepowerball.TestGame;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 6: the Bone Rain Skeleton charges on a player, then rains arrows or, under a ceiling, fires a barrage. */
class BoneRainSkeletonTest {
    private static final String ARROW_SPAWNED = "spawned zombiepowerball:bone_rain_arrow";

    @TempDir
    Path gameDir;

    @Test
    void chargesThenRainsArrowsFromAboveThePlayer() {
        TestGame game = new TestGame(gameDir, "bone_rain_skeleton.chargeTicks = 20");
        BoneRainSkeletonEntity skeleton = game.summon(ModEntityTypes.BONE_RAIN_SKELETON.get(), 0, 1, 0);
        Player player = game.player(12, 1, 0);

        // Lock-on at tick 10 plus 20 charge ticks puts the first arrows on tick 30, so after 29
        // ticks the skeleton is still charging and no arrow exists yet.
        game.tick(29); // locks on at the scan on tick 10
        assertTrue(skeleton.isChargingBoneRain());
        assertFalse(game.events("particles minecraft:snowflake").isEmpty());
        assertTrue(game.events(ARROW_SPAWNED).isEmpty());

        game.tick(1);
        List<String> wave = game.events(ARROW_SPAWNED);
        assertFalse(wave.isEmpty());
        for (String line : wave) {
            Vec3 at = at(line);
            // Every arrow of the first wave spawns on tick 30, right as the charge ends.
            assertEquals("[30]", line.substring(0, 4));
            assertEquals(1.06 + 13.0, at.y, 0.005); // arrowSpawnHeight above the ground
            // Each arrow spawns less than 4.5 blocks horizontally from the player at x 12, z 0.
            assertTrue(Math.hypot(at.x - 12, at.z) < 4.5, line);
        }
        game.tick(30);
        // Thirty more ticks give the arrows time to fall the 13 blocks and hurt the player.
        assertTrue(player.getHealth() < player.getMaxHealth());
    }

    @Test
    void rainArrowsPerCastStayInRangeAndSpreadOverTheWaves() {
        // Charge and cooldown of 1 tick let a new cast begin at every 10-tick scan, and zero
        // damage keeps the player alive for all 300 ticks.
        TestGame game = new TestGame(gameDir, "bone_rain_skeleton.minArrowCount = 3", "bone_rain_skeleton.maxArrowCount = 5",
                "bone_rain_skeleton.waveCount = 3", "bone_rain_skeleton.waveIntervalTicks = 2", "bone_rain_skeleton.chargeTicks = 1",
                "bone_rain_skeleton.cooldownTicks = 1", "bone_rain_skeleton.arrowDamage = 0.0", "bone_rain_skeleton.impactShardDamage = 0.0");
        game.summon(ModEntityTypes.BONE_RAIN_SKELETON.get(), 0, 1, 0);
        game.player(12, 1, 0);
        game.tick(300);

        // A cast starts at a scan (every 10 ticks); its waves fall 1, 3 and 5 ticks later.
        Map<Integer, Map<Integer, Long>> casts = game.events(ARROW_SPAWNED).stream().collect(groupingBy(line -> tick(line) / 10,
                TreeMap::new, groupingBy(line -> tick(line) % 10, TreeMap::new, counting())));
        // 29 groups means a cast at every scan from tick 10 through tick 290.
        assertEquals(29, casts.size());
        Set<Long> totals = new TreeSet<>();
        for (Map<Integer, Long> waves : casts.values()) {
            assertEquals(Set.of(1, 3, 5), waves.keySet());
            // A cast's arrows are split over its three waves so that no two waves differ by more
            // than one; for example, 5 arrows as 2, 2 and 1.
            assertTrue(Collections.max(waves.values()) - Collections.min(waves.values()) <= 1, waves.toString());
            totals.add(waves.values().stream().mapToLong(Long::longValue).sum());
        }
        // Over 29 casts every total from the minimum of 3 to the maximum of 5 appears, and no
        // other.
        assertEquals(Set.of(3L, 4L, 5L), totals);
    }

    @Test
    void ceilingOverThePlayerOrItselfTurnsTheRainIntoABarrageAtThePlayer() {
        // Rows are {x1, z1, x2, z2, y}: a 7 by 7 stone layer at y 4 over the player, or a single
        // block at y 3 over the skeleton. The y also names each run's game directory, so the two
        // runs keep separate configs.
        for (int[] ceiling : new int[][] {{9, -3, 15, 3, 4}, {0, 0, 0, 0, 3}}) {
            TestGame game = new TestGame(gameDir.resolve("ceiling" + ceiling[4]), "bone_rain_skeleton.barrageArrowCount = 3");
            BoneRainSkeletonEntity skeleton = game.summon(ModEntityTypes.BONE_RAIN_SKELETON.get(), 0, 1, 0);
            Player player = game.player(12, 1, 0);
            fill(game, ceiling, Blocks.STONE.defaultBlockState());
            game.tick(100);

            List<String> arrows = game.events(ARROW_SPAWNED);
            // Three barrage arrows, 4 ticks apart from tick 40, each spawning 0.12 below the
            // skeleton's eye rather than above the player.
            assertEquals(List.of(40, 44, 48), arrows.stream().map(BoneRainSkeletonTest::tick).toList());
            arrows.forEach(line -> assertEquals(skeleton.getEyeY() - 0.12, at(line).y, 0.005));
            assertFalse(game.events(player + " hurt").isEmpty());
            // The barrage hurts the player but never the skeleton that fired it.
            assertEquals(List.of(), game.events(skeleton + " hurt"));
        }
    }

    @Test
    void givesUpUnderACeilingWhenTheBarrageIsOff() {
        TestGame game = new TestGame(gameDir, "bone_rain_skeleton.enableBarrageWhenCeilingBlocked = false");
        BoneRainSkeletonEntity skeleton = game.summon(ModEntityTypes.BONE_RAIN_SKELETON.get(), 0, 1, 0);
        game.player(12, 1, 0);
        int[] ceiling = {9, -3, 15, 3, 4};
        fill(game, ceiling, Blocks.STONE.defaultBlockState());
        // Checked on every tick, not only at the end, so a charge of even one tick fails the test.
        for (int i = 0; i < 100; i++) {
            game.tick(1);
            assertFalse(skeleton.isChargingBoneRain());
        }
        assertTrue(game.events(ARROW_SPAWNED).isEmpty());

        // Once the ceiling is cleared the skeleton rains again within 120 ticks, so the earlier
        // refusal came from the ceiling alone.
        fill(game, ceiling, Blocks.AIR.defaultBlockState());
        game.tick(120);
        assertFalse(game.events(ARROW_SPAWNED).isEmpty());
    }

    @Test
    void vanillaShotsAreDroppedWhileChargingOnly() {
        TestGame game = new TestGame(gameDir);
        BoneRainSkeletonEntity skeleton = game.summon(ModEntityTypes.BONE_RAIN_SKELETON.get(), 0, 1, 0);
        Player player = game.player(12, 1, 0);
        game.tick(11);
        assertTrue(skeleton.isChargingBoneRain());
        // Called directly while charging; no vanilla arrow may come of it.
        skeleton.performRangedAttack(player, 1.0F);
        assertTrue(game.events("spawned minecraft:arrow").isEmpty());

        game.tick(49); // the rain is over on tick 49
        assertFalse(skeleton.isChargingBoneRain());
        // Once the rain is over, the same call spawns exactly one vanilla arrow.
        skeleton.performRangedAttack(player, 1.0F);
        assertEquals(1, game.events("spawned minecraft:arrow").size());
    }

    /** Blocks {x1, z1, x2, z2, y}. */
    private static void fill(TestGame game, int[] box, BlockState state) {
        // betweenClosed includes both corners, so {9, -3, 15, 3} covers 7 by 7 blocks; flag 3
        // makes setBlock update neighbours and send the change to clients.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(box[0], box[4], box[1]), new BlockPos(box[2], box[4], box[3]))) {
            game.level.setBlock(pos, state, 3);
        }
    }

    private static int tick(String line) {
        // Reads the number between the first character and the closing bracket, so "[30] spawned
        // ..." gives 30.
        return Integer.parseInt(line.substring(1, line.indexOf(']')));
    }

    private static Vec3 at(String line) {
        // Takes the text inside the last parentheses, such as "12.00, 14.06, 0.00", and splits it
        // on ", " into x, y and z.
        String[] xyz = line.substring(line.lastIndexOf('(') + 1, line.lastIndexOf(')')).split(", ");
        return new Vec3(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]));
    }
}
