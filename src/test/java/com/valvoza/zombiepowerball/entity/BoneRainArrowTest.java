/*
 * Checks the Bone Rain arrow through a full skeleton cast and through arrows shot directly with
 * chosen settings. shoot applies configureForBoneRain before the arrow is positioned, aimed and
 * added to the level, so its settings hold from its first tick. The tests cover slowness on living
 * hits, the frost-shard burst on the first block hit with its guards, removal by in-ground life or
 * total life, and pickup being refused.
 */
package com.valvoza.zombiepowerball.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvoza.zombiepowerball.TestGame;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 7: the Bone Rain Arrow slows what it hits, bursts frost shards on its first block hit and never lingers. */
class BoneRainArrowTest {
    /**
     * Straight down, so an arrow shot from y 3 is in the ground by its second tick.
     */
    private static final Vec3 DOWN = new Vec3(0, -1, 0);
    private static final String SHARD_SOUND = "sound minecraft:block.bone_block.break";

    @TempDir
    Path gameDir;

    @Test
    void rainedArrowsSlowThePlayerBurstOnTheGroundAndVanish() {
        // An amplifier of 1 is printed as "slowness 2", one above the amplifier. The 30 ticks
        // checked below are not set here, so they come from the default config.
        TestGame game = new TestGame(gameDir, "bone_rain_skeleton.slownessAmplifier = 1", "bone_rain_skeleton.arrowInGroundLifeTicks = 5");
        game.summon(ModEntityTypes.BONE_RAIN_SKELETON.get(), 0, 1, 0);
        Player player = game.player(12, 1, 0);
        game.tick(80);

        assertFalse(game.events(player + " effect minecraft:slowness 2 for 30 ticks").isEmpty());
        assertFalse(game.events(SHARD_SOUND).isEmpty());
        // Every arrow spawned in the 80 ticks must also have been removed by then, with the
        // in-ground life cut to 5 ticks.
        int spawned = game.events("spawned zombiepowerball:bone_rain_arrow").size();
        assertTrue(spawned > 0);
        assertEquals(spawned, game.events("removed zombiepowerball:bone_rain_arrow").size());
    }

    @Test
    void livingHitGetsTheConfiguredSlowness() {
        TestGame game = new TestGame(gameDir);
        LivingEntity owner = game.summon(EntityTypes.SKELETON, -10, 1, 0);
        LivingEntity zombie = game.summon(EntityTypes.ZOMBIE, 3, 1, 0);
        // Shot level along +x from height 2 toward the zombie at x 3. The second and third
        // arguments give 40 ticks at amplifier 2, printed as "slowness 3 for 40 ticks".
        shoot(game, owner, new Vec3(0, 2, 0), new Vec3(1, 0, 0), a -> a.configureForBoneRain(2, 40, 2, 80, 12, 0, 0, false));
        game.tick(5);

        assertFalse(game.events(zombie + " hurt").isEmpty());
        assertEquals(1, game.events(zombie + " effect minecraft:slowness 3 for 40 ticks").size());
    }

    @Test
    void shardsBurstOnTheFirstBlockHitOnlyNeverOnTheOwnerAndNotWithZeroRadiusOrDamage() {
        TestGame game = new TestGame(gameDir);
        LivingEntity owner = game.summon(EntityTypes.SKELETON, -0.9, 1, 0);
        LivingEntity near = game.summon(EntityTypes.ZOMBIE, 0.9, 1, 0);
        // The owner at x -0.9 and the zombie at x 0.9 both stand within the 1.15 shard radius of
        // the landing point, yet only the zombie is hurt and slowed, so the burst passes over the
        // owner.
        BoneRainArrowEntity arrow = shoot(game, owner, new Vec3(0, 3, 0), DOWN, a -> a.configureForBoneRain(2, 30, 0, 80, 12, 1.15, 2, true));
        game.tick(3);
        assertTrue(arrow.isInGround());
        assertEquals(1, game.events(near + " hurt 2.00 by arrow").size());
        assertTrue(near.hasEffect(MobEffects.SLOWNESS));
        assertEquals(List.of(), game.events(owner + " hurt"));
        assertFalse(owner.hasEffect(MobEffects.SLOWNESS));

        // A second block hit on the same arrow must not burst again; the shard-sound count stays
        // at one.
        arrow.onHitBlock(new BlockHitResult(arrow.position()));
        // Three more arrows, each with one of shard radius, shard damage or the burst flag
        // switched off; none bursts, so the totals stay at one shard sound and one hurt.
        shoot(game, owner, new Vec3(0, 3, 0), DOWN, a -> a.configureForBoneRain(2, 30, 0, 80, 12, 0, 2, true));
        shoot(game, owner, new Vec3(0, 3, 0), DOWN, a -> a.configureForBoneRain(2, 30, 0, 80, 12, 1.15, 0, true));
        shoot(game, owner, new Vec3(0, 3, 0), DOWN, a -> a.configureForBoneRain(2, 30, 0, 80, 12, 1.15, 2, false));
        game.tick(3);
        assertEquals(1, game.events(SHARD_SOUND).size());
        assertEquals(1, game.events(" hurt ").size());
    }

    @Test
    void goneAfterItsInGroundLifeAndItsWholeLife() {
        TestGame game = new TestGame(gameDir);
        LivingEntity owner = game.summon(EntityTypes.SKELETON, -10, 1, 0);
        // 5 ticks of in-ground life against 200 of total life, then 20 of total life against 1200
        // in the ground, so each arrow is removed by a different limit.
        BoneRainArrowEntity inGround = shoot(game, owner, new Vec3(0, 3, 0), DOWN, a -> a.configureForBoneRain(2, 30, 0, 200, 5, 0, 0, false));
        BoneRainArrowEntity whole = shoot(game, owner, new Vec3(5, 3, 0), DOWN, a -> a.configureForBoneRain(2, 30, 0, 20, 1200, 0, 0, false));
        game.tick(2);
        assertTrue(inGround.isInGround() && whole.isInGround()); // both land on tick 2
        game.tick(30);

        assertEquals(1, game.events("[7] removed " + inGround).size()); // 5 ticks in the ground
        assertEquals(1, game.events("[21] removed " + whole).size()); // 20 ticks of life, ground time included
    }

    @Test
    void neverCollectable() {
        TestGame game = new TestGame(gameDir);
        // Pickup is set to ALLOWED first, so the assertion shows that configureForBoneRain itself
        // turns it to DISALLOWED.
        BoneRainArrowEntity arrow = new BoneRainArrowEntity(game.level, game.summon(EntityTypes.SKELETON, 0, 1, 0));
        arrow.pickup = AbstractArrow.Pickup.ALLOWED;
        arrow.configureForBoneRain(2, 30, 0, 80, 12, 1.15, 2, true);
        assertEquals(AbstractArrow.Pickup.DISALLOWED, arrow.pickup);
    }

    private static BoneRainArrowEntity shoot(TestGame game, LivingEntity owner, Vec3 from, Vec3 direction,
            Consumer<BoneRainArrowEntity> configure) {
        // The arrow is configured, placed and aimed before addFreshEntity, so it enters the level
        // with its Bone Rain settings already in place.
        BoneRainArrowEntity arrow = new BoneRainArrowEntity(game.level, owner);
        configure.accept(arrow);
        arrow.snapTo(from.x, from.y, from.z, 0.0F, 0.0F);
        // Speed 1.0 with no inaccuracy gives an exact path, so the landing ticks the tests count
        // on repeat from run to run.
        arrow.shoot(direction.x, direction.y, direction.z, 1.0F, 0.0F);
        game.level.addFreshEntity(arrow);
        return arrow;
    }
}
