/*
 * Adds two spawn entries to the class_1311.field_6302 spawn list of selected biomes, one for each
 * mod entity type, through a single Fabric biome modification in the ADDITIONS phase. Each entry
 * pairs a selector with a modifier. The selector reads the config and the biome's current list,
 * and the modifier recomputes the reference type's weight and scales it by a configured
 * multiplier. A biome is chosen only if it lacks the mod entity and has a positive weight for the
 * reference type (class_1299.field_6051 or class_1299.field_6137).
 */
package com.valvoza.zombiepowerball.world;

import com.valvoza.zombiepowerball.config.ZPBConfig;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2960;
import net.minecraft.class_5483;

public final class NaturalSpawnBiomeModifications {
    private NaturalSpawnBiomeModifications() {
    }

    public static void register() {
        BiomeModifications.create(id("natural_spawns"))
                .add(
                        ModificationPhase.ADDITIONS,
                        NaturalSpawnBiomeModifications::shouldAddPowerballZombie,
                        NaturalSpawnBiomeModifications::addPowerballZombieSpawn
                )
                .add(
                        ModificationPhase.ADDITIONS,
                        NaturalSpawnBiomeModifications::shouldAddBoneRainSkeleton,
                        NaturalSpawnBiomeModifications::addBoneRainSkeletonSpawn
                );
    }

    private static boolean shouldAddPowerballZombie(BiomeSelectionContext context) {
        // Config gates are checked first, so a disabled feature or a non-positive multiplier skips
        // the biome without reading its spawn list.
        if (!ZPBConfig.ENABLE_NATURAL_SPAWNING.get() || ZPBConfig.SPAWN_WEIGHT_RELATIVE_TO_ZOMBIE.get() <= 0.0D) {
            return false;
        }

        List<class_5483.class_1964> monsterSpawns = monsterSpawns(context);
        // Skipping biomes that already list the entity keeps a duplicate entry from being added.
        return !containsEntity(monsterSpawns, ModEntityTypes.POWERBALL_ZOMBIE)
                && totalWeightFor(monsterSpawns, class_1299.field_6051) > 0;
    }

    private static void addPowerballZombieSpawn(
            BiomeSelectionContext selectionContext,
            BiomeModificationContext modificationContext
    ) {
        // The sum covers every entry of the reference type, so a biome listing it twice counts
        // both weights.
        int zombieWeight = totalWeightFor(monsterSpawns(selectionContext), class_1299.field_6051);
        int powerballWeight = computeRelativeWeight(zombieWeight, ZPBConfig.SPAWN_WEIGHT_RELATIVE_TO_ZOMBIE.get());
        // A zero weight would add a dead entry, so the method returns without changing the biome.
        if (powerballWeight <= 0) {
            return;
        }

        int minCount = ZPBConfig.MIN_SPAWN_COUNT.get();
        // A max below min is raised to min, e.g. min 4 and max 2 give a 4 to 4 group.
        int maxCount = Math.max(minCount, ZPBConfig.MAX_SPAWN_COUNT.get());
        modificationContext.getSpawnSettings().addSpawn(
                class_1311.field_6302,
                new class_5483.class_1964(ModEntityTypes.POWERBALL_ZOMBIE, powerballWeight, minCount, maxCount)
        );
    }

    private static boolean shouldAddBoneRainSkeleton(BiomeSelectionContext context) {
        if (!ZPBConfig.BONE_RAIN_ENABLE_NATURAL_SPAWNING.get()
                || ZPBConfig.BONE_RAIN_SPAWN_WEIGHT_RELATIVE_TO_SKELETON.get() <= 0.0D) {
            return false;
        }

        List<class_5483.class_1964> monsterSpawns = monsterSpawns(context);
        return !containsEntity(monsterSpawns, ModEntityTypes.BONE_RAIN_SKELETON)
                && totalWeightFor(monsterSpawns, class_1299.field_6137) > 0;
    }

    private static void addBoneRainSkeletonSpawn(
            BiomeSelectionContext selectionContext,
            BiomeModificationContext modificationContext
    ) {
        int skeletonWeight = totalWeightFor(monsterSpawns(selectionContext), class_1299.field_6137);
        int boneRainWeight = computeRelativeWeight(
                skeletonWeight,
                ZPBConfig.BONE_RAIN_SPAWN_WEIGHT_RELATIVE_TO_SKELETON.get()
        );
        if (boneRainWeight <= 0) {
            return;
        }

        int minCount = ZPBConfig.BONE_RAIN_MIN_SPAWN_COUNT.get();
        // The same rule applies here: the max count is never below the min count.
        int maxCount = Math.max(minCount, ZPBConfig.BONE_RAIN_MAX_SPAWN_COUNT.get());
        modificationContext.getSpawnSettings().addSpawn(
                class_1311.field_6302,
                new class_5483.class_1964(ModEntityTypes.BONE_RAIN_SKELETON, boneRainWeight, minCount, maxCount)
        );
    }

    /**
     * The entries are read from the biome's spawn settings for class_1311.field_6302, the same
     * category the modifiers write to.
     */
    private static List<class_5483.class_1964> monsterSpawns(BiomeSelectionContext context) {
        return context.getBiome()
                .method_30966()
                .method_31004(class_1311.field_6302)
                .method_34994();
    }

    private static boolean containsEntity(List<class_5483.class_1964> spawns, class_1299<?> entityType) {
        for (class_5483.class_1964 spawn : spawns) {
            // Types are compared by reference identity, not by equals.
            if (spawn.field_9389 == entityType) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty list, or one with no match, gives 0, which makes the selector reject the biome.
     */
    private static int totalWeightFor(List<class_5483.class_1964> spawns, class_1299<?> entityType) {
        int total = 0;
        for (class_5483.class_1964 spawn : spawns) {
            if (spawn.field_9389 == entityType) {
                total += spawn.method_34979().method_34976();
            }
        }
        return total;
    }

    private static int computeRelativeWeight(int baseWeight, double multiplier) {
        // For example, base 100 with multiplier 0.05 gives 5.0, so the weight is 5.
        double rawWeight = baseWeight * multiplier;
        if (rawWeight <= 0.0D) {
            return 0;
        }

        // Clamped to the int range; any positive weight yields at least 1
        return Math.max(1, (int) Math.round(Math.min(Integer.MAX_VALUE, rawWeight)));
    }

    private static class_2960 id(String path) {
        // Both registrations share the "zombiepowerball" namespace.
        return class_2960.method_60655("zombiepowerball", path);
    }
}
