/*
 * Renders client copies of entities through the loaded mod and matches the printed frame text. One
 * test checks each of the six types' renderer, model or geometry, texture and scale. It also
 * checks that both projectiles' frames change between ticks. The other test follows the right
 * arm's rotations and the orb planes through idle, charging and, for the giga flame zombie,
 * releasing.
 */
package com.valvoza.zombiepowerball.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvoza.zombiepowerball.TestGame;
import com.valvoza.zombiepowerball.entity.GigaFlameZombieEntity;
import com.valvoza.zombiepowerball.entity.PowerballZombieEntity;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 12: renderers for all six types, each mob's pose (and the Powerball orb) only in its state. */
class ClientRenderTest {
    /**
     * Captures the three printed right-arm angles; find stops at the first match, so only the
     * first right_arm line of a frame is read.
     */
    private static final Pattern RIGHT_ARM = Pattern.compile("right_arm x=(\\S+) y=(\\S+) z=(\\S+)");
    /**
     * The scale printed after this text tells the zombies apart: 1.00 for the powerball zombie and
     * 1.16 for the giga flame zombie.
     */
    private static final String ZOMBIE = " entity_cutout_no_cull(minecraft:textures/entity/zombie/zombie.png) scale ";
    private static final String UNTURNED_HAT = "hat x=0.00 y=0.00 z=0.00";
    private static final String ORB = "geometry entity_translucent(minecraft:textures/item/snowball.png)";

    @TempDir
    Path gameDir;

    @Test
    void rendersAllSixTypes() {
        TestGame game = new TestGame(gameDir);
        Map<Entity, String> expected = new LinkedHashMap<>();
        expected.put(game.summon(ModEntityTypes.POWERBALL_ZOMBIE.get(), 0, 1, 0),
                "PowerballZombieRenderer\n  model PowerballZombieModel" + ZOMBIE + "1.00");
        expected.put(game.summon(ModEntityTypes.BONE_RAIN_SKELETON.get(), 10, 1, 0), "BoneRainSkeletonRenderer\n  model BoneRainSkeletonModel"
                + " entity_cutout_no_cull(minecraft:textures/entity/skeleton/skeleton.png) scale 1.00");
        expected.put(game.summon(ModEntityTypes.GIGA_FLAME_ZOMBIE.get(), 20, 1, 0),
                "GigaFlameZombieRenderer\n  model GigaFlameZombieModel" + ZOMBIE + "1.16");
        expected.put(game.summon(ModEntityTypes.BONE_RAIN_ARROW.get(), 30, 5, 0),
                "BoneRainArrowRenderer\n  geometry entity_cutout(minecraft:textures/entity/projectiles/arrow.png) 8 vertices");
        // Both projectiles are kept so their frames can be compared one tick apart below.
        Entity powerball = game.summon(ModEntityTypes.POWERBALL_PROJECTILE.get(), 40, 5, 0);
        expected.put(powerball, "PowerballProjectileRenderer\n  " + ORB + " 4 vertices");
        Entity gigaFlame = game.summon(ModEntityTypes.GIGA_FLAME_PROJECTILE.get(), 50, 5, 0);
        expected.put(gigaFlame, "GigaFlameProjectileRenderer\n  item minecraft:fire_charge fixed 4 vertices");
        game.tick(1);

        // contains rather than equals, since a frame carries more lines than the renderer and its
        // first model or geometry line; the whole frame is the failure message.
        expected.forEach((entity, start) -> assertTrue(frame(game, entity).contains(start), frame(game, entity)));
        String powerballFrame = frame(game, powerball);
        String gigaFlameFrame = frame(game, gigaFlame);
        // After one more tick both projectile frames must differ from the ones just taken, so
        // something in their rendering has to vary from tick to tick.
        game.tick(1);
        assertNotEquals(powerballFrame, frame(game, powerball));
        assertNotEquals(gigaFlameFrame, frame(game, gigaFlame));
    }

    @Test
    void posesAndOrbOnlyInTheirStates() {
        TestGame game = new TestGame(gameDir);
        Entity powerballZombie = game.summon(ModEntityTypes.POWERBALL_ZOMBIE.get(), 0, 1, 0);
        Entity boneRain = game.summon(ModEntityTypes.BONE_RAIN_SKELETON.get(), 0, 1, 100);
        GigaFlameZombieEntity gigaFlame = game.summon(ModEntityTypes.GIGA_FLAME_ZOMBIE.get(), 0, 1, 200);
        // One player per mob, each at x 12 on the mob's own z, so the mobs at z 0, 100 and 200 all
        // have a target at the same 12-block distance.
        for (int z = 0; z <= 200; z += 100) {
            game.player(12, 1, z);
        }
        // After one tick both zombies hold the same arm pose of -1.40, -0.10, 0 with no orb, while
        // the skeleton's right arm is still at rest.
        game.tick(1);
        assertRightArm(-1.40F, -0.10F, 0.00F, frame(game, powerballZombie));
        assertEquals(0, orbPlanes(frame(game, powerballZombie)));
        assertRightArm(0.00F, 0.00F, 0.00F, frame(game, boneRain));
        assertRightArm(-1.40F, -0.10F, 0.00F, frame(game, gigaFlame));

        // By tick 20 all three mobs are in their charge poses with distinct arm angles, and the
        // powerball zombie's frame has three orb planes.
        game.tick(19);
        assertRightArm(-2.95F, -0.18F, 0.18F, frame(game, powerballZombie));
        assertEquals(3, orbPlanes(frame(game, powerballZombie)));
        // The flat plane's height is the orb's centre, where the zombie will throw it from.
        Matcher flatPlane = Pattern.compile(" y ([-0-9.]+)\\.\\.\\1 ").matcher(frame(game, powerballZombie));
        // The backreference in the pattern requires both ends of the y range to be equal, so the
        // match is a plane of zero height.
        assertTrue(flatPlane.find());
        // Compared with the client copy's offset, because the frame was rendered from that copy;
        // the allowed gap is 0.01.
        PowerballZombieEntity clientZombie = (PowerballZombieEntity) game.world.clientCopy(powerballZombie);
        assertEquals(clientZombie.getPowerballOrbYOffset(), Float.parseFloat(flatPlane.group(1)), 0.01F);
        assertRightArm(-1.95F, -0.28F, 0.06F, frame(game, boneRain));
        assertRightArm(-0.32F, -0.42F, 1.42F, frame(game, gigaFlame));
        // The hat is the head's child: it turns with the head and adds no turn of its own.
        for (Entity mob : new Entity[] {powerballZombie, boneRain, gigaFlame}) {
            assertTrue(frame(game, mob).contains(UNTURNED_HAT), frame(game, mob));
        }

        // Ticks one at a time until the giga flame zombie is releasing. The cap at tick 200 ends
        // the loop even if it never releases, and then the next assertion fails.
        for (int tick = 20; tick < 200 && !gigaFlame.isReleasingGigaFlame(); tick++) {
            game.tick(1);
        }
        assertRightArm(-1.62F, -0.18F, 0.02F, frame(game, gigaFlame));
        assertTrue(frame(game, gigaFlame).contains(UNTURNED_HAT), frame(game, gigaFlame));
    }

    /** One frame of the entity's client copy, as the host prints it. */
    private static String frame(TestGame game, Entity entity) {
        return String.join("\n", game.mod.render(game.world.clientCopy(entity)));
    }

    /**
     * Lines carrying the orb's geometry: 0 before charging, 3 once the powerball zombie is
     * charging.
     */
    private static long orbPlanes(String frame) {
        return frame.lines().filter(line -> line.contains(ORB)).count();
    }

    /** The right arm's rotations, within the poses' small pulse. */
    private static void assertRightArm(float x, float y, float z, String frame) {
        // Each angle may miss by up to 0.07, so a printed -2.90 passes for an expected -2.95.
        Matcher arm = RIGHT_ARM.matcher(frame);
        assertTrue(arm.find(), frame);
        assertArrayEquals(new float[] {x, y, z}, new float[] {Float.parseFloat(arm.group(1)), Float.parseFloat(arm.group(2)),
                Float.parseFloat(arm.group(3))}, 0.07F, frame);
    }
}
