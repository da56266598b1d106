/*
 * Checks the Powerball Zombie's two protections in a TestGame world. Its own orb's blast and fire
 * leave it unharmed for a short window after the orb goes off, and the fall that ends a charge
 * does no damage. Each test sets config lines, summons mobs, advances ticks and reads health,
 * burning state and logged events.
 */
package com.valvoza.zombiepowerball.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvoza.zombiepowerball.TestGame;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 5: the Powerball Zombie is spared by its own Powerball for a while, and by the fall after a charge. */
class PowerballProtectionTest {
    @TempDir
    Path gameDir;

    @Test
    void ownExplosionAndFireAreBlockedOnlyInsideTheWindows() {
        TestGame game = new TestGame(gameDir, "powerball_zombie.enableBlockDestruction = false");
        PowerballZombieEntity zombie = game.summon(ModEntityTypes.POWERBALL_ZOMBIE.get(), 0, 1, 0);
        // An orb owned by the zombie, at size 1.0 and two blocks away, goes off within the first
        // 10 ticks while a fire block sits on the zombie's own cell.
        PowerballProjectileEntity orb = new PowerballProjectileEntity(game.level, zombie, 1.0F);
        orb.setPos(2, 1.2, 0);
        game.level.addFreshEntity(orb);
        game.level.setBlock(new BlockPos(0, 1, 0), Blocks.FIRE.defaultBlockState(), 3);
        game.tick(10);
        assertEquals(1, game.events("explosion").size());
        assertEquals(zombie.getMaxHealth(), zombie.getHealth());
        assertFalse(zombie.isOnFire());

        // A blast with no source still leaves full health at tick 10, yet the same blast at tick
        // 25 hurts, so the window ends in between.
        game.level.explode(null, 1, 1, 0, 1.0F, false, Level.ExplosionInteraction.NONE);
        assertEquals(zombie.getMaxHealth(), zombie.getHealth());
        game.tick(15);
        game.level.explode(null, 1, 1, 0, 1.0F, false, Level.ExplosionInteraction.NONE);
        assertTrue(zombie.getHealth() < zombie.getMaxHealth());
        // By tick 105 the zombie, still standing in the fire block, is burning, so the fire
        // protection has run out as well.
        game.tick(80);
        assertTrue(zombie.isOnFire());
    }

    @Test
    void fallAfterAChargeDoesNoDamageUntilItLands() {
        // Slow orb growth keeps the charge going past tick 220, by which time it has lifted the
        // zombie from y 1 to above 10.9.
        TestGame game = new TestGame(gameDir, "powerball_zombie.orbGrowthPerTick = 0.01");
        PowerballZombieEntity charged = game.summon(ModEntityTypes.POWERBALL_ZOMBIE.get(), 0, 1, 0);
        // A second zombie starts at height 11, 30 blocks off, and simply falls; it is the one
        // expected to take fall damage.
        PowerballZombieEntity dropped = game.summon(ModEntityTypes.POWERBALL_ZOMBIE.get(), 0, 11, 30);
        Player player = game.player(12, 1, 0);
        game.tick(220);
        assertTrue(charged.isChargingPowerball() && charged.getY() > 10.9D);
        // Removing the only player ends the charge and the charged zombie drops; 60 ticks later
        // both have landed and only the one that merely fell is hurt.
        player.discard();
        game.tick(60);
        assertTrue(charged.onGround() && dropped.onGround());
        assertEquals(charged.getMaxHealth(), charged.getHealth());
        assertTrue(dropped.getHealth() < dropped.getMaxHealth());
    }
}
