package com.valvoza.zombiepowerball.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvoza.zombiepowerball.TestGame;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.gamerules.GameRules;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 9: the Giga Flame trails back to its caster, burns and damages around its impact, keeps its launch point. */
class GigaFlameTest {
    @TempDir
    Path gameDir;

    @Test
    void trailsToCasterThenBurnsAndDamagesTheTarget() {
        TestGame game = new TestGame(gameDir);
        game.summon(ModEntityTypes.GIGA_FLAME_ZOMBIE.get(), 0, 1, 0);
        Player player = game.player(12, 1, 0);
        game.tick(139);

        // Five body flames a tick, plus a trail that lengthens as the flame flies away.
        List<Integer> flames = game.events("] particles minecraft:flame x").stream().limit(8)
                .map(line -> Integer.parseInt(line.substring(line.lastIndexOf('x') + 1))).toList();
        // More than five: the five body flames plus at least one trail particle.
        assertTrue(flames.get(0) > 5, flames.toString());
        for (int i = 1; i < flames.size(); i++) {
            assertTrue(flames.get(i) > flames.get(i - 1), flames.toString());
        }
        // Only the player is hurt, not the caster.
        assertEquals(1, game.events(" hurt ").size());
        // The player's damage is of the mob_projectile type.
        assertTrue(game.events(player + " hurt ").get(0).contains(" by mob_projectile, "));
        // Exactly one burn, for 100 ticks.
        assertEquals(1, game.events(player + " set on fire for 100 ticks").size());
        assertTrue(game.events("minecraft:fire").size() > 0);
        // The "#" limits the match to the flame entity's own removal line.
        assertEquals(1, game.events("removed zombiepowerball:giga_flame#").size());
    }

    @Test
    void damageFallsOffWithDistanceAndSetsFire() {
        TestGame game = new TestGame(gameDir);
        // Mob griefing off, so no fire blocks are placed and only the direct burn sets anyone
        // alight.
        game.world.gameRules().set(GameRules.MOB_GRIEFING, false);
        // Near is 1 block from the impact, far 2.8, outside 3.2, which with the 0.9 rise is 3.32,
        // beyond the radius of 3.
        Player near = game.player(1, 1, 0);
        Player far = game.player(2.8, 1, 0);
        Player outside = game.player(0, 1, 3.2);
        // The owner is 14 blocks away, well outside the radius.
        drop(game, game.summon(EntityTypes.ZOMBIE, 10, 1, 10), 0, 0);
        game.tick(5);

        // Impact on the ground at (0, 1, 0); 8 damage less 35% of distance / radius (3) to the body centre, 0.9 up.
        assertEquals(8 * (1 - Math.sqrt(1 + 0.81) / 3 * 0.35), 20 - near.getHealth(), 1.0E-4);
        // Near takes 8 × (1 − 1.345 / 3 × 0.35) ≈ 6.74 and far 8 × (1 − 2.941 / 3 × 0.35) ≈ 5.26.
        assertEquals(8 * (1 - Math.sqrt(7.84 + 0.81) / 3 * 0.35), 20 - far.getHealth(), 1.0E-4);
        assertEquals(20, outside.getHealth());
        // Only near and far burn.
        assertEquals(2, game.events("set on fire for 100 ticks").size());
        assertEquals(0, outside.getRemainingFireTicks());
    }

    @Test
    void ownerAlliesAndCreativePlayersAreUntouched() {
        TestGame game = new TestGame(gameDir);
        game.world.gameRules().set(GameRules.MOB_GRIEFING, false); // no fire blocks to set anyone alight
        LivingEntity owner = game.summon(EntityTypes.ZOMBIE, 1, 1, 0);
        Player creative = game.player(-1, 1, 0);
        creative.setGameMode(GameType.CREATIVE);
        Player enemy = game.player(0, 1, 1);
        // The owner and the creative player stand 1 block from the impact and must take nothing.
        drop(game, owner, 0, 0);
        game.tick(5);

        // The team is set only after the first flame, so the second flame tests the ally rule; the
        // ally stands right under the drop.
        owner.setTeam("horde");
        LivingEntity ally = game.summon(EntityTypes.ZOMBIE, 0, 1, 10);
        ally.setTeam("horde");
        Player enemy2 = game.player(1, 1, 10);
        drop(game, owner, 0, 10);
        game.tick(5);

        // Both enemies must be hurt or set on fire; only these three stay untouched.
        assertEquals(List.of(owner, creative, ally), untouched(game, owner, creative, ally, enemy, enemy2));
        // The second flame flew through the ally down to the ground.
        assertTrue(game.events("sound minecraft:item.firecharge.use").get(1).endsWith("at (0.00, 1.00, 10.00)"));
    }

    @Test
    void flightEndsAtRangeOrAfter160Ticks() {
        TestGame game = new TestGame(gameDir.resolve("range"), "giga_flame_zombie.range = 10.0");
        launch(game);
        // Distance is the sum of 1.25 × 0.99^k: 9.66 blocks after 8 ticks, 10.81 after 9, so it
        // ends on tick 9.
        game.tick(20);
        // 1.25, then 1% slower each tick: past 10 blocks on the ninth tick.
        assertEquals(List.of("[9] sound minecraft:item.firecharge.use at (10.81, "), impacts(game));

        // Shot straight up, it never gets 44 blocks away: its 160 ticks end it.
        TestGame up = new TestGame(gameDir.resolve("lifetime"), "giga_flame_zombie.range = 128.0");
        shoot(up, up.player(0, 1, 0), 0, 10, 0, 0, 1);
        // 200 ticks run past the 160-tick life, so the impact is printed on tick 161.
        up.tick(200);
        assertEquals(List.of("[161] sound minecraft:item.firecharge.use at (0.00, "), impacts(up));
    }

    @Test
    void launchPositionSurvivesReload() {
        TestGame game = new TestGame(gameDir, "giga_flame_zombie.range = 10.0");
        launch(game);
        game.tick(4);
        // Reloaded mid-flight; the impact still comes on tick 9 at 10.81 only if the launch
        // position is kept.
        game.world.reload(game.level);
        game.tick(16);
        assertEquals(List.of("[9] sound minecraft:item.firecharge.use at (10.81, "), impacts(game));
    }

    @Test
    void fireBlocksNeedConfigMobGriefingAndPositiveRadius() {
        List<String> fire = fireBlocks(new TestGame(gameDir.resolve("defaults")));
        assertTrue(fire.size() > 0);
        for (String line : fire) {
            String[] pos = line.split(" ");
            // x is the offset from the nearest multiple of 10, the impact column: 21 gives 21 − 20
            // = 1.
            long x = Integer.parseInt(pos[2]) - Math.round(Integer.parseInt(pos[2]) / 10.0) * 10;
            int z = Integer.parseInt(pos[4]);
            // On the ground only, inside the radius of 2 around its impact.
            assertTrue(pos[3].equals("1") && x * x + z * z <= 4, line);
        }
        // The Giga Flame's fire blocks are also turned off by enableRandomFire in the
        // powerball_zombie section.
        assertEquals(List.of(), fireBlocks(new TestGame(gameDir.resolve("no fire"), "powerball_zombie.enableRandomFire = false")));
        assertEquals(List.of(), fireBlocks(new TestGame(gameDir.resolve("radius 0"), "giga_flame_zombie.firePlacementRadius = 0.0")));
        TestGame noGriefing = new TestGame(gameDir.resolve("no griefing"));
        noGriefing.world.gameRules().set(GameRules.MOB_GRIEFING, false);
        assertEquals(List.of(), fireBlocks(noGriefing));
    }

    /** Fire blocks after eight flames land 10 blocks apart along x (with a radius of 0, the centre alone would be scanned). */
    private static List<String> fireBlocks(TestGame game) {
        // The owner stands 20 blocks behind the first impact, away from all of them.
        LivingEntity owner = game.summon(EntityTypes.ZOMBIE, -20, 1, 0);
        // Impacts 10 apart, so their radius-2 fire areas never overlap.
        for (int x = 0; x < 80; x += 10) {
            drop(game, owner, x, 0);
        }
        game.tick(5);
        return game.events("minecraft:fire");
    }

    /** A flame the owner drops straight down onto the ground at (x, 1, z). */
    private static void drop(TestGame game, LivingEntity owner, double x, double z) {
        // From y 4 straight down at speed 1.25.
        shoot(game, owner, x, 4, z, 0, -1);
    }

    /** A flame launched level along +x from (0, 100, 0), owned by a player far below. */
    private static void launch(TestGame game) {
        shoot(game, game.player(0, 1, 0), 0, 100, 0, 1, 0);
    }

    private static void shoot(TestGame game, LivingEntity owner, double x, double y, double z, double dx, double dy) {
        GigaFlameProjectileEntity flame = new GigaFlameProjectileEntity(game.level, owner);
        flame.snapTo(x, y, z, 0, 0);
        // Set before shoot; range is measured from this point, and the reload test checks that it
        // is kept.
        flame.setLaunchPosition(flame.position());
        // Speed 1.25 with no spread; the flame moves in x and y only.
        flame.shoot(dx, dy, 0, 1.25F, 0);
        game.level.addFreshEntity(flame);
    }

    private static List<String> impacts(TestGame game) {
        // Keeps each line up to its first coordinate, as in "[9] sound ... at (10.81, ".
        return game.events("firecharge").stream().map(line -> line.substring(0, line.indexOf(',') + 2)).toList();
    }

    private static List<Entity> untouched(TestGame game, Entity... entities) {
        // Untouched means no hurt line and no set-on-fire line.
        return List.of(entities).stream()
                .filter(e -> game.events(e + " hurt").isEmpty() && game.events(e + " set on fire").isEmpty()).toList();
    }
}
