/*
 * Checks that config values reach the mobs. Each zombie stands 12 blocks from one player. After 20
 * ticks both zombies charge with the default config, but neither does once maxAttackDistance is
 * cut to 8 in each zombie's section.
 */
package com.valvoza.zombiepowerball;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valvoza.zombiepowerball.entity.GigaFlameZombieEntity;
import com.valvoza.zombiepowerball.entity.PowerballZombieEntity;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 2: what the mod reads comes from the config file, the Giga Flame section included. */
class ConfigTest {
    @TempDir
    Path gameDir;

    @Test
    void editedValuesChangeBehaviour() {
        // With no settings written every key takes its default, and the 12-block gap is then close
        // enough for both zombies to be charging.
        assertEquals(List.of(true, true), chargingAfter20Ticks(new TestGame(gameDir.resolve("defaults"))));
        assertEquals(List.of(false, false), chargingAfter20Ticks(new TestGame(gameDir.resolve("edited"),
                "powerball_zombie.maxAttackDistance = 8.0", "giga_flame_zombie.maxAttackDistance = 8.0")));
    }

    /**
     * The player at x 12 is exactly 12 blocks from both zombies, at x 0 and x 24, so each zombie's
     * own maxAttackDistance alone decides its flag. Returns the powerball zombie's flag first,
     * then the giga flame zombie's.
     */
    private static List<Boolean> chargingAfter20Ticks(TestGame game) {
        PowerballZombieEntity powerball = game.summon(ModEntityTypes.POWERBALL_ZOMBIE.get(), 0, 1, 0);
        GigaFlameZombieEntity gigaFlame = game.summon(ModEntityTypes.GIGA_FLAME_ZOMBIE.get(), 24, 1, 0);
        game.player(12, 1, 0);
        game.tick(20);
        return List.of(powerball.isChargingPowerball(), gigaFlame.isChargingGigaFlame());
    }
}
