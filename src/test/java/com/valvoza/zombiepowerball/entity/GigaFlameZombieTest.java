package com.valvoza.zombiepowerball.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvoza.zombiepowerball.TestGame;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 8: the Giga Flame Zombie picks a target, charges, releases a Giga Flame, holds the pose, cools down. */
class GigaFlameZombieTest {
    @TempDir
    Path gameDir;

    @Test
    void chargesReleasesHoldsPoseAndCoolsDown() {
        TestGame game = new TestGame(gameDir);
        GigaFlameZombieEntity zombie = game.summon(ModEntityTypes.GIGA_FLAME_ZOMBIE.get(), 0, 1, 0);
        game.player(12, 1, 0);

        // The first target check comes at tick 10; the blaze ambient sound marks the start of each
        // charge.
        game.tick(10);
        assertTrue(zombie.isChargingGigaFlame());
        game.tick(1);
        // The charge particles are logged one tick after the charge starts, at tick 11.
        assertEquals(1, game.events("[11] client particles minecraft:flame").size()); // the charge, drawn by the client

        // 10 + 1 + 119 = tick 130, so the default charge lasts 120 ticks from its start at tick
        // 10.
        game.tick(119);
        // Released facing the player, from between the hands: 0.9 ahead, 1.28 up.
        List<String> flames = game.events("spawned zombiepowerball:giga_flame#");
        assertEquals(1, flames.size());
        // The zombie stands at (0, 1, 0) facing +x, so the flame spawns at x 0.9 and y 1 + 1.28 =
        // 2.28.
        assertTrue(flames.get(0).startsWith("[130] ") && flames.get(0).contains(" at (0.90, 2.28, "), flames.get(0));
        assertTrue(zombie.isReleasingGigaFlame());
        // Tick 145 is still inside the pose and tick 146 is past it, so the pose lasts 16 ticks
        // from the release at 130.
        game.tick(15);
        assertTrue(zombie.isReleasingGigaFlame()); // the pose holds for 16 ticks
        game.tick(1);
        assertFalse(zombie.isReleasingGigaFlame() || zombie.isChargingGigaFlame());

        // The 200-tick cooldown counts from the release: the next charge starts at tick 330.
        game.tick(184);
        // 146 + 184 = 330 = 130 + 200, so a second charge that starts one tick early or late fails
        // this.
        assertEquals(List.of("[10]", "[330]"), ticksOf(game, "sound minecraft:entity.blaze.ambient"));
    }

    @Test
    void chargeSettingOf80OrLessChargesFor120Ticks() {
        // A setting of 80 still releases at 130, the same as the 120-tick default, so 80 and
        // anything below it fall back to 120.
        assertEquals(List.of("[130]"), flameTicks(new TestGame(gameDir.resolve("80"), "giga_flame_zombie.chargeTicks = 80")));
        // 81 is used as set: 10 + 81 = tick 91.
        assertEquals(List.of("[91]"), flameTicks(new TestGame(gameDir.resolve("81"), "giga_flame_zombie.chargeTicks = 81")));
    }

    @Test
    void lostTargetGivesTheShortCooldown() {
        TestGame game = new TestGame(gameDir);
        GigaFlameZombieEntity zombie = game.summon(ModEntityTypes.GIGA_FLAME_ZOMBIE.get(), 0, 1, 0);
        Player nearest = game.player(8, 1, 0);
        game.player(-16, 1, 0);
        game.tick(20);
        // The nearer player goes away mid-charge, while the farther one at x -16 stays as the next
        // target.
        nearest.discard();

        // By tick 21 the charge is cancelled with no flame spawned.
        game.tick(1);
        assertFalse(zombie.isChargingGigaFlame());
        // 40 ticks instead of the configured 200, then the next check at tick 70 charges at the other player.
        game.tick(49);
        assertEquals(List.of("[10]", "[70]"), ticksOf(game, "sound minecraft:entity.blaze.ambient"));
        // A cancelled charge never spawns a flame, even though a second charge has started by tick
        // 70.
        assertTrue(game.events("spawned zombiepowerball:giga_flame#").isEmpty());
    }

    @Test
    void currentTargetWinsOverNearerPlayerWhileInRange() {
        // A villager target 16 blocks ahead is kept over the player 6 blocks behind.
        assertEquals("minecraft:villager", hitByFlame(gameDir.resolve("in range"), 16));
        // At 30 blocks the villager is out of range, so the zombie turns to the player.
        assertEquals("minecraft:player", hitByFlame(gameDir.resolve("too far"), 30));
    }

    /** The type of the one entity the flame hurts: a player 6 blocks behind, or the villager target at targetX. */
    private static String hitByFlame(Path dir, double targetX) {
        TestGame game = new TestGame(dir);
        GigaFlameZombieEntity zombie = game.summon(ModEntityTypes.GIGA_FLAME_ZOMBIE.get(), 0, 1, 0);
        game.player(-6, 1, 0);
        zombie.setTarget(game.summon(EntityTypes.VILLAGER, targetX, 1, 0));
        // 160 ticks covers the release at tick 130 plus the flame's flight to either target.
        game.tick(160);
        List<String> hits = game.events(" hurt ").stream().filter(line -> line.contains("by mob_projectile")).toList();
        assertEquals(1, hits.size());
        // Takes the text between "] " and '#', which is the type id of the entity that was hurt.
        return hits.get(0).substring(hits.get(0).indexOf("] ") + 2, hits.get(0).indexOf('#'));
    }

    private static List<String> flameTicks(TestGame game) {
        game.summon(ModEntityTypes.GIGA_FLAME_ZOMBIE.get(), 0, 1, 0);
        game.player(12, 1, 0);
        game.tick(135);
        return ticksOf(game, "spawned zombiepowerball:giga_flame#");
    }

    private static List<String> ticksOf(TestGame game, String text) {
        // Keeps only the "[tick]" prefix, so whole lists of ticks can be compared.
        return game.events(text).stream().map(line -> line.substring(0, line.indexOf(']') + 1)).toList();
    }
}
