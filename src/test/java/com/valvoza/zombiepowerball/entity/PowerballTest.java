/*
 * Tests the Powerball projectile on its own. It covers flight with a size that survives a world
 * reload, explosion power chosen by size tiers, and block damage and fire set by a config switch
 * and the mobGriefing rule. It also covers a delay before the orb can hit its owner, a lifetime
 * limit, and clamping of a loaded size. Orbs are built either from an owner and a size, or bare
 * from the entity type and then sized.
 */
package com.valvoza.zombiepowerball.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.valvoza.zombiepowerball.TestGame;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 4: the Powerball flies, explodes on contact by its size, and keeps its size through a reload. */
class PowerballTest {
    @TempDir
    Path gameDir;

    @Test
    void fliesKeepsItsSizeThroughAReloadAndExplodesAtThePlayer() {
        TestGame game = new TestGame(gameDir);
        PowerballZombieEntity zombie = game.summon(ModEntityTypes.POWERBALL_ZOMBIE.get(), 0, 1, 0);
        Player player = game.player(20, 1, 0);
        // Size 6.5 lies in the middle tier, so the blast checked below has power 6.0; shooting
        // along +x at speed 1.5 with no spread sends it toward the player 20 blocks away.
        PowerballProjectileEntity orb = new PowerballProjectileEntity(game.level, zombie, 6.5F);
        orb.setPos(0, 6, 0);
        orb.shoot(1, 0, 0, 1.5F, 0.0F);
        game.level.addFreshEntity(orb);
        game.tick(3);
        // The reload comes three ticks into the flight, and the orb read back afterwards must
        // still report 6.5.
        game.world.reload(game.level);
        assertEquals(List.of(6.5F), orbs(game).stream().map(PowerballProjectileEntity::getOrbSize).toList());

        game.tick(20);
        assertTrue(orbs(game).isEmpty());
        // Within 20 more ticks the orb has exploded with MOB interaction, hurt the player and left
        // fire.
        assertEquals(1, game.events("power 6.0 MOB").size());
        assertTrue(player.getHealth() < player.getMaxHealth());
        assertFalse(game.events("minecraft:fire").isEmpty());
    }

    @Test
    void powerFollowsTheSizeTiers() {
        TestGame game = new TestGame(gameDir);
        // 5.0 and 8.0 lie on tier edges and 8.01 just above, giving 3, 6 and 9, so a size of
        // exactly 8 still falls in the 6.0 tier.
        for (float size : new float[] {5.0F, 8.0F, 8.01F}) {
            game.level.addFreshEntity(orbAt(game, size, 0, 1.5, 0));
        }
        game.tick(2);
        // The regex keeps only the number after the word power in each explosion event.
        assertEquals(List.of(3.0F, 6.0F, 9.0F), game.events("explosion").stream()
                .map(line -> Float.parseFloat(line.replaceAll(".* power ([0-9.]+) .*", "$1"))).toList());
    }

    @Test
    void blockDamageAndFireFollowTheConfigAndMobGriefing() {
        TestGame noDestruction = new TestGame(gameDir.resolve("a"), "powerball_zombie.enableBlockDestruction = false");
        noDestruction.level.addFreshEntity(orbAt(noDestruction, 9.0F, 0, 1.5, 0));
        noDestruction.tick(2);
        // With the switch off the blast uses NONE interaction and removes no blocks, but fire is
        // still placed.
        assertEquals(1, noDestruction.events("power 9.0 NONE, 0 blocks removed").size());
        assertFalse(noDestruction.events("minecraft:fire").isEmpty());

        TestGame noGriefing = new TestGame(gameDir.resolve("b"));
        noGriefing.world.gameRules().set(GameRules.MOB_GRIEFING, false);
        noGriefing.level.addFreshEntity(orbAt(noGriefing, 9.0F, 0, 1.5, 0));
        noGriefing.tick(2);
        // With mobGriefing false the interaction stays MOB, yet no blocks go and no fire appears.
        // The game rule covers both, while the config switch covers blocks only.
        assertEquals(1, noGriefing.events("power 9.0 MOB, 0 blocks removed").size());
        assertTrue(noGriefing.events("minecraft:fire").isEmpty());
    }

    @Test
    void neverHitsItsOwnerEarlyAndTimesOut() {
        TestGame game = new TestGame(gameDir);
        PowerballZombieEntity zombie = game.summon(ModEntityTypes.POWERBALL_ZOMBIE.get(), 0, 20, 0);
        zombie.setNoGravity(true);
        PowerballProjectileEntity orb = new PowerballProjectileEntity(game.level, zombie, 4.0F);
        orb.setPos(2, 21, 0);
        orb.setNoGravity(true);
        game.level.addFreshEntity(orb);
        // The orb starts two blocks from its floating owner and neither falls; nothing goes off in
        // the first 7 ticks, and it explodes on the 8th.
        game.tick(7);
        assertTrue(game.events("explosion").isEmpty());
        game.tick(1);
        assertEquals(1, game.events("explosion").size());

        PowerballProjectileEntity lonely = orbAt(game, 1.0F, 0, 100, 0);
        lonely.setNoGravity(true);
        game.level.addFreshEntity(lonely);
        // An ownerless orb high in the air with nothing to hit survives 240 ticks after being
        // added and explodes on the 241st.
        game.tick(240);
        assertEquals(1, game.events("explosion").size());
        game.tick(1);
        assertEquals(2, game.events("explosion").size());
    }

    @Test
    void sizeIsClampedWhenLoaded() {
        TestGame game = new TestGame(gameDir);
        for (float[] sizes : new float[][] {{50.0F, 10.0F}, {0.01F, 0.25F}}) {
            JsonObject data = new JsonObject();
            data.addProperty("PowerballSize", sizes[0]);
            PowerballProjectileEntity orb = new PowerballProjectileEntity(ModEntityTypes.POWERBALL_PROJECTILE.get(), game.level);
            orb.load(new ValueInput(data));
            // A stored PowerballSize of 50 comes back as 10, and 0.01 comes back as 0.25.
            assertEquals(sizes[1], orb.getOrbSize());
        }
    }

    private static PowerballProjectileEntity orbAt(TestGame game, float size, double x, double y, double z) {
        // A bare orb with no owner, not yet in the world; the caller adds it.
        PowerballProjectileEntity orb = new PowerballProjectileEntity(ModEntityTypes.POWERBALL_PROJECTILE.get(), game.level);
        orb.setOrbSize(size);
        orb.setPos(x, y, z);
        return orb;
    }

    private static List<PowerballProjectileEntity> orbs(TestGame game) {
        return game.level.getEntitiesOfClass(PowerballProjectileEntity.class, new AABB(-50, -50, -50, 50, 200, 50), orb -> true);
    }
}
