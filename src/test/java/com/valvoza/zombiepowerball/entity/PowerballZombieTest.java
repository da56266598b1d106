/*
 * Drives the Powerball Zombie's attack cycle in a TestGame world. The zombie picks a target,
 * charges while it floats and grows an orb, throws the orb and cools down, and it cancels when the
 * target goes. Other tests check the targets it refuses: creative or spectator players, a player
 * only 5 blocks away, villagers, and other mobs unless a config option allows them.
 */
package com.valvoza.zombiepowerball.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvoza.zombiepowerball.TestGame;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.nio.file.Path;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 3: the Powerball Zombie charges, floats, grows its orb, throws it and cools down. */
class PowerballZombieTest {
    @TempDir
    Path gameDir;

    @Test
    void chargesFloatsThrowsAndCoolsDown() {
        // Fast growth and a 2-block float cap keep the charge short and its rise low enough to
        // bound.
        TestGame game = new TestGame(gameDir, "powerball_zombie.orbGrowthPerTick = 0.05", "powerball_zombie.maxFloatHeight = 2.0");
        PowerballZombieEntity zombie = game.summon(ModEntityTypes.POWERBALL_ZOMBIE.get(), 0, 1, 0);
        game.player(12, 1, 0);
        game.tick(10);
        assertTrue(zombie.isChargingPowerball());
        // The size chosen when the charge starts is at least 3 and below 10, and the thrown orb
        // must match it exactly.
        float size = zombie.getTargetPowerballOrbSize();
        assertTrue(size >= 3.0F && size < 10.0F);

        double highest = zombie.getY();
        // The peak is taken over every charging tick; starting from y 1 with a 2.0 cap, it must
        // pass 2.5 and stay within 3.05.
        while (zombie.isChargingPowerball()) {
            game.tick(1);
            highest = Math.max(highest, zombie.getY());
        }
        assertTrue(highest > 2.5D && highest <= 3.05D);
        assertEquals(size, orbs(game).get(0).getOrbSize());

        // A fresh player gives it a target again, but 90 ticks later the zombie is still cooling
        // down; 20 ticks after that it charges.
        game.player(0, 1, -12);
        game.tick(90);
        assertFalse(zombie.isChargingPowerball());
        game.tick(20);
        assertTrue(zombie.isChargingPowerball());
    }

    @Test
    void leavesCreativeSpectatorAndTooNearPlayersAlone() {
        TestGame game = new TestGame(gameDir);
        PowerballZombieEntity zombie = game.summon(ModEntityTypes.POWERBALL_ZOMBIE.get(), 0, 1, 0);
        Player player = game.player(12, 1, 0);
        for (GameType mode : new GameType[] {GameType.CREATIVE, GameType.SPECTATOR}) {
            player.setGameMode(mode);
            game.tick(10);
            assertFalse(zombie.isChargingPowerball(), mode.name());
        }
        player.setGameMode(GameType.SURVIVAL);
        // At 5 blocks the survival player is too near to charge at; at 6 blocks the charge starts.
        player.setPos(5, 1, 0);
        game.tick(10);
        assertFalse(zombie.isChargingPowerball());
        player.setPos(6, 1, 0);
        game.tick(10);
        assertTrue(zombie.isChargingPowerball());
    }

    @Test
    void lostTargetCancelsTheChargeAndRetriesSoon() {
        TestGame game = new TestGame(gameDir);
        PowerballZombieEntity zombie = game.summon(ModEntityTypes.POWERBALL_ZOMBIE.get(), 0, 1, 0);
        Player player = game.player(12, 1, 0);
        game.tick(10);
        player.discard();
        // One tick after the target goes, the charge is cancelled, the orb size drops to 0 and no
        // orb is left in the world.
        game.tick(1);
        assertFalse(zombie.isChargingPowerball());
        assertEquals(0.0F, zombie.getPowerballOrbSize());
        assertTrue(orbs(game).isEmpty());

        game.player(12, 1, 0);
        // A new player brings a charge within 30 ticks, sooner than the cooldown after a throw in
        // the first test.
        game.tick(30);
        assertTrue(zombie.isChargingPowerball());
    }

    @Test
    void chargesAtItsNonPlayerNonVillagerTargetOnlyWithTheOption() {
        // Each option value gets its own game directory; a villager target never starts a charge,
        // and a pig only does when the option is true.
        for (boolean enabled : new boolean[] {false, true}) {
            TestGame game = new TestGame(gameDir.resolve("option-" + enabled),
                    "powerball_zombie.enablePowerballAgainstNonPlayerNonVillagerTargets = " + enabled);
            PowerballZombieEntity zombie = game.summon(ModEntityTypes.POWERBALL_ZOMBIE.get(), 0, 1, 0);
            zombie.setTarget(game.summon(EntityTypes.VILLAGER, 12, 1, 0));
            game.tick(10);
            assertFalse(zombie.isChargingPowerball());
            zombie.setTarget(game.summon(EntityTypes.PIG, 0, 1, 12));
            game.tick(10);
            assertEquals(enabled, zombie.isChargingPowerball());
        }
    }

    private static java.util.List<PowerballProjectileEntity> orbs(TestGame game) {
        return game.level.getEntitiesOfClass(PowerballProjectileEntity.class, new AABB(-50, -50, -50, 50, 50, 50), orb -> true);
    }
}
