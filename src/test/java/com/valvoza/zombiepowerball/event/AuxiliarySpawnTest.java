/*
 * Checks that a natural or reinforcement spawn of a zombie-like or skeleton-like mob can add one
 * of the mod's mobs beside it. The roll uses configured chances, with a Nether multiplier on the
 * zombie side. Mobs are spawned through game.world.spawn, and the tests count the resulting
 * entities by type id or check where the extra mob stood. Other spawn reasons, the mod's own mobs
 * and spawns with no fitting spot beside them add nothing.
 */
package com.valvoza.zombiepowerball.event;

import static net.minecraft.world.entity.EntitySpawnReason.NATURAL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvoza.zombiepowerball.TestGame;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 11: natural and reinforcement spawns of zombie-like and skeleton-like mobs may add one of the mod's mobs. */
class AuxiliarySpawnTest {
    /**
     * Config keys awaiting their value; NO_NETHER sets the zombie-side Nether multiplier to zero.
     */
    private static final String ZOMBIE_CHANCE = "powerball_zombie.auxiliarySpawnChanceFromZombieLikeMob = ";
    private static final String SKELETON_CHANCE = "bone_rain_skeleton.auxiliarySpawnChanceFromSkeletonLikeMob = ";
    private static final String NO_NETHER = "powerball_zombie.auxiliarySpawnChanceMultiplierInNether = 0.0";

    @TempDir
    Path gameDir;

    @Test
    void naturalZombieAndReinforcementSkeletonEachAddOneBesideThem() {
        TestGame game = new TestGame(gameDir, ZOMBIE_CHANCE + "1.0", SKELETON_CHANCE + "1.0");
        // Chances of 1.0 make each eligible spawn add its mob, so each check expects exactly one.
        assertBeside(spawn(game, game.level, EntityTypes.ZOMBIE, 0, NATURAL), "powerball_zombie");
        assertBeside(spawn(game, game.level, EntityTypes.SKELETON, 50, EntitySpawnReason.REINFORCEMENT), "bone_rain_skeleton");
    }

    @Test
    void chancesZeroAndOneAndTheNetherMultiplier() {
        TestGame game = new TestGame(gameDir.resolve("zombies"), ZOMBIE_CHANCE + "1.0", NO_NETHER, SKELETON_CHANCE + "0.0");
        ServerLevel nether = game.world.level(Level.NETHER);
        // Only the overworld zombie adds a Powerball Zombie; the skeleton's zero chance and the
        // zero Nether multiplier add nothing, giving counts 1, 0, 0.
        spawn(game, game.level, EntityTypes.ZOMBIE, 0, NATURAL);
        spawn(game, game.level, EntityTypes.SKELETON, 50, NATURAL);
        spawn(game, nether, EntityTypes.ZOMBIE, 0, NATURAL);
        assertEquals(List.of(1, 0, 0), List.of(mobs(game.level, "powerball_zombie").size(),
                mobs(game.level, "bone_rain_skeleton").size(), mobs(nether, "powerball_zombie").size()));

        game = new TestGame(gameDir.resolve("skeletons"), ZOMBIE_CHANCE + "0.0", NO_NETHER, SKELETON_CHANCE + "1.0");
        nether = game.world.level(Level.NETHER);
        spawn(game, game.level, EntityTypes.ZOMBIE, 0, NATURAL);
        // With the chances swapped, a Nether skeleton still adds its Bone Rain Skeleton, so the
        // zero multiplier set here leaves the skeleton side alone.
        spawn(game, nether, EntityTypes.SKELETON, 0, NATURAL);
        assertEquals(List.of(0, 1), List.of(mobs(game.level, "powerball_zombie").size(), mobs(nether, "bone_rain_skeleton").size()));
    }

    @Test
    void otherReasonsAndTheModsOwnMobsAddNothing() {
        TestGame game = new TestGame(gameDir, ZOMBIE_CHANCE + "1.0", SKELETON_CHANCE + "1.0");
        spawn(game, game.level, EntityTypes.ZOMBIE, 0, EntitySpawnReason.SPAWNER);
        spawn(game, game.level, EntityTypes.SKELETON, 50, EntitySpawnReason.COMMAND);
        spawn(game, game.level, ModEntityTypes.POWERBALL_ZOMBIE.get(), 100, NATURAL);
        spawn(game, game.level, ModEntityTypes.BONE_RAIN_SKELETON.get(), 150, NATURAL);
        spawn(game, game.level, ModEntityTypes.GIGA_FLAME_ZOMBIE.get(), 200, EntitySpawnReason.REINFORCEMENT);

        // Five spawns give five entities: spawner and command reasons add nothing, and neither do
        // the mod's own three mobs, even for natural and reinforcement spawns.
        assertEquals(5, game.level.getAllEntities().size());
    }

    @Test
    void noSafeSpotNoSpawn() {
        TestGame game = new TestGame(gameDir, ZOMBIE_CHANCE + "1.0");
        game.world.spawn(game.level, EntityTypes.ZOMBIE, 0, 5, 0, NATURAL); // in mid-air: no sturdy block below
        game.world.spawn(game.level, EntityTypes.ZOMBIE, 50, 0, 0, NATURAL); // in stone: no air beside

        // Only the two zombies exist, so neither spot led to an added mob.
        assertEquals(2, game.level.getAllEntities().size());
    }

    @Test
    void zombieHorseCountsByItsIdAlone() {
        TestGame game = new TestGame(gameDir, ZOMBIE_CHANCE + "1.0", SKELETON_CHANCE + "1.0");
        // A zombie horse adds a Powerball Zombie while a pig adds nothing, leaving three entities.
        spawn(game, game.level, EntityTypes.ZOMBIE_HORSE, 0, NATURAL);
        spawn(game, game.level, EntityTypes.PIG, 50, NATURAL);

        assertEquals(1, mobs(game.level, "powerball_zombie").size());
        assertEquals(3, game.level.getAllEntities().size());
    }

    /**
     * Every test spawn stands at y 1 and z 0, so x alone keeps the sources apart.
     */
    private static Mob spawn(TestGame game, ServerLevel level, EntityType<? extends Mob> type, double x, EntitySpawnReason reason) {
        return game.world.spawn(level, type, x, 1, 0, reason);
    }

    private static List<Entity> mobs(Level level, String path) {
        // Matches the type's string form against the zombiepowerball namespace and the given path.
        return level.getAllEntities().stream().filter(entity -> entity.getType().toString().equals("zombiepowerball:" + path)).toList();
    }

    /** The only mob of that kind, on another block of the source's layer, at most 3 blocks away on each axis. */
    private static void assertBeside(Mob source, String path) {
        List<Entity> added = mobs(source.level(), path);
        assertEquals(1, added.size(), path);
        BlockPos from = source.blockPosition();
        BlockPos at = added.get(0).blockPosition();
        // Y is compared exactly as a double, while X and Z are compared only as block positions.
        assertEquals(source.getY(), added.get(0).getY());
        assertNotEquals(from, at);
        assertTrue(Math.abs(at.getX() - from.getX()) <= 3 && Math.abs(at.getZ() - from.getZ()) <= 3, at + " from " + from);
    }
}
