/*
 * Adds Bone Rain Skeleton monster spawns to a biome in proportion to the total weight of Skeleton
 * entries that are already present. modify runs only in the AFTER_EVERYTHING phase and only when
 * both the record's flag and the config switch are on. It reads a built snapshot of the monster
 * spawners, skips biomes that already list the mob or have no Skeleton weight, and scales that
 * weight by the configured ratio. It then adds one entry with the configured group size.
 */
package com.valvoza.zombiepowerball.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.valvoza.zombiepowerball.config.ZPBConfig;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.util.random.Weighted;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.MobSpawnSettingsBuilder;
import net.minecraftforge.common.world.ModifiableBiomeInfo;

/**
 * Add Bone Rain Skeleton to monster spawns at a configurable weight ratio to the vanilla Skeleton entries.
 */
public record SkeletonRelativeBoneRainSpawnsBiomeModifier(boolean enabled) implements BiomeModifier {
    /**
     * "enabled" is optional and defaults to true, so a data file that gives only the type produces
     * an active modifier.
     */
    public static final MapCodec<SkeletonRelativeBoneRainSpawnsBiomeModifier> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("enabled", true).forGetter(SkeletonRelativeBoneRainSpawnsBiomeModifier::enabled)
    ).apply(instance, SkeletonRelativeBoneRainSpawnsBiomeModifier::new));

    @Override
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // Running in the last phase means Skeleton entries added by earlier modifiers are counted
        // too.
        if (phase != Phase.AFTER_EVERYTHING || !enabled || !ZPBConfig.BONE_RAIN_ENABLE_NATURAL_SPAWNING.get()) {
            return;
        }

        double spawnWeightRelativeToSkeleton = ZPBConfig.BONE_RAIN_SPAWN_WEIGHT_RELATIVE_TO_SKELETON.get();
        if (spawnWeightRelativeToSkeleton <= 0.0D) {
            return;
        }

        MobSpawnSettingsBuilder mobSpawns = builder.getMobSpawnSettings();
        // Building and unwrapping gives a list of the current entries to inspect. Changes are made
        // only through addSpawn below.
        List<Weighted<MobSpawnSettings.SpawnerData>> monsterSpawns =
                mobSpawns.getSpawner(MobCategory.MONSTER).build().unwrap();
        // A biome that already lists the mob, for example from another data file or a repeat run,
        // gets no second entry.
        if (containsEntity(monsterSpawns, ModEntityTypes.BONE_RAIN_SKELETON.get())) {
            return;
        }

        // Sums every Skeleton entry, so a biome with Skeleton entries of weight 80 and 20 counts
        // as 100. A biome with no Skeleton entries is left unchanged.
        int skeletonWeight = totalWeightFor(monsterSpawns, EntityTypes.SKELETON);
        if (skeletonWeight <= 0) {
            return;
        }

        int boneRainWeight = computeBoneRainWeight(skeletonWeight, spawnWeightRelativeToSkeleton);
        if (boneRainWeight <= 0) {
            return;
        }

        int minCount = ZPBConfig.BONE_RAIN_MIN_SPAWN_COUNT.get();
        // The maximum is raised to at least the minimum, so a configured min 3 and max 1 gives
        // groups of exactly 3.
        int maxCount = Math.max(minCount, ZPBConfig.BONE_RAIN_MAX_SPAWN_COUNT.get());
        mobSpawns.addSpawn(
                MobCategory.MONSTER,
                boneRainWeight,
                new MobSpawnSettings.SpawnerData(ModEntityTypes.BONE_RAIN_SKELETON.get(), minCount, maxCount));
    }

    @Override
    public MapCodec<? extends BiomeModifier> codec() {
        return CODEC;
    }

    private static boolean containsEntity(List<Weighted<MobSpawnSettings.SpawnerData>> spawns, EntityType<?> entityType) {
        for (Weighted<MobSpawnSettings.SpawnerData> spawn : spawns) {
            if (spawn.value().type() == entityType) {
                return true;
            }
        }
        return false;
    }

    private static int totalWeightFor(List<Weighted<MobSpawnSettings.SpawnerData>> spawns, EntityType<?> entityType) {
        int total = 0;
        for (Weighted<MobSpawnSettings.SpawnerData> spawn : spawns) {
            if (spawn.value().type() == entityType) {
                total += spawn.weight();
            }
        }
        return total;
    }

    /**
     * For example, a Skeleton weight of 100 with a ratio of 0.05 gives 5. A ratio of 0.001 gives
     * 0.1, which rounds to 0 and is then raised to 1. Very large products are capped at
     * Integer.MAX_VALUE before rounding so the int cast stays in range.
     */
    private static int computeBoneRainWeight(int skeletonWeight, double spawnWeightRelativeToSkeleton) {
        double rawWeight = skeletonWeight * spawnWeightRelativeToSkeleton;
        if (rawWeight <= 0.0D) {
            return 0;
        }
        return Math.max(1, (int) Math.round(Math.min(Integer.MAX_VALUE, rawWeight)));
    }
}
