/*
 * Biome modifier that reads each biome's monster spawn list in the final phase, sums its Zombie
 * weights, and appends one giga flame zombie entry weighted by a configured multiple of that sum.
 * The codec lets data files build it and switch it off, while config values also gate it and
 * supply the ratio and group sizes. The helpers scan the spawn list by entity type identity and
 * turn the scaled weight into a clamped int.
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
 * Adds the giga flame zombie to monster spawns, with a weight scaled from the biome's existing
 * Zombie entries. When "enabled" is absent from the data, it is treated as true.
 */
public record ZombieRelativeGigaFlameSpawnsBiomeModifier(boolean enabled) implements BiomeModifier {
    public static final MapCodec<ZombieRelativeGigaFlameSpawnsBiomeModifier> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Codec.BOOL.optionalFieldOf("enabled", true).forGetter(ZombieRelativeGigaFlameSpawnsBiomeModifier::enabled)
            ).apply(instance, ZombieRelativeGigaFlameSpawnsBiomeModifier::new));

    @Override
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // Waiting for AFTER_EVERYTHING lets the Zombie entries added by earlier phases and other
        // modifiers count toward the sum.
        if (phase != Phase.AFTER_EVERYTHING || !this.enabled || !ZPBConfig.GIGA_FLAME_ENABLE_NATURAL_SPAWNING.get()) {
            return;
        }

        double spawnWeightRelativeToZombie = ZPBConfig.GIGA_FLAME_SPAWN_WEIGHT_RELATIVE_TO_ZOMBIE.get();
        // A ratio of zero or below turns spawning off without touching the biome.
        if (spawnWeightRelativeToZombie <= 0.0D) {
            return;
        }

        MobSpawnSettingsBuilder mobSpawns = builder.getMobSpawnSettings();
        // Takes a built snapshot of the current monster entries to inspect; additions go through
        // mobSpawns, not this list.
        List<Weighted<MobSpawnSettings.SpawnerData>> monsterSpawns = mobSpawns.getSpawner(MobCategory.MONSTER).build().unwrap();
        // Skips biomes that already hold a giga flame zombie entry, so running this again never
        // adds a second one.
        if (containsEntity(monsterSpawns, ModEntityTypes.GIGA_FLAME_ZOMBIE.get())) {
            return;
        }

        // Adds up every Zombie entry, so entries of 95 and 5 give 100; a biome with no Zombie
        // entry gets no giga flame zombie.
        int zombieWeight = totalWeightFor(monsterSpawns, EntityTypes.ZOMBIE);
        if (zombieWeight <= 0) {
            return;
        }

        int gigaFlameWeight = computeGigaFlameWeight(zombieWeight, spawnWeightRelativeToZombie);
        if (gigaFlameWeight <= 0) {
            return;
        }

        int minCount = ZPBConfig.GIGA_FLAME_MIN_SPAWN_COUNT.get();
        // Raises max to min when the config gives a smaller max; for example, min 3 and max 1 give
        // a fixed group of 3.
        int maxCount = Math.max(minCount, ZPBConfig.GIGA_FLAME_MAX_SPAWN_COUNT.get());
        mobSpawns.addSpawn(
                MobCategory.MONSTER,
                gigaFlameWeight,
                new MobSpawnSettings.SpawnerData(ModEntityTypes.GIGA_FLAME_ZOMBIE.get(), minCount, maxCount)
        );
    }

    @Override
    public MapCodec<? extends BiomeModifier> codec() {
        return CODEC;
    }

    /**
     * Compares types by reference, so only the exact registered type object counts as a match.
     */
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
     * Rounds the scaled weight to the nearest int: zombie weight 100 at ratio 0.05 gives 5.0 and
     * then 5, while ratio 0.001 gives 0.1, which rounds to 0 and is raised to 1.
     */
    private static int computeGigaFlameWeight(int zombieWeight, double spawnWeightRelativeToZombie) {
        double rawWeight = zombieWeight * spawnWeightRelativeToZombie;
        if (rawWeight <= 0.0D) {
            return 0;
        }
        // Clamp to the int range and never go below a weight of 1
        return Math.max(1, (int) Math.round(Math.min(Integer.MAX_VALUE, rawWeight)));
    }
}
