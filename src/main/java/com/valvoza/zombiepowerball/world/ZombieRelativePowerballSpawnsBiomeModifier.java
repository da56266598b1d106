/*
 * Adds Powerball Zombie monster spawns to a biome at a configured ratio of the summed weight of
 * its Zombie entries. modify acts only in the AFTER_EVERYTHING phase and only when the record's
 * flag and the natural-spawning config are both true. It inspects a built snapshot of the monster
 * spawners and leaves biomes alone that already contain the mob or have no Zombie weight.
 * Otherwise it adds one entry with the scaled weight and the configured group size.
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
 * Adds Powerball Zombie to monster spawns at a configurable weight ratio to the vanilla Zombie entries.
 */
public record ZombieRelativePowerballSpawnsBiomeModifier(boolean enabled) implements BiomeModifier {
    /**
     * "enabled" may be omitted from the data file, in which case it is true.
     */
    public static final MapCodec<ZombieRelativePowerballSpawnsBiomeModifier> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("enabled", true).forGetter(ZombieRelativePowerballSpawnsBiomeModifier::enabled)
    ).apply(instance, ZombieRelativePowerballSpawnsBiomeModifier::new));

    @Override
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // Waiting for the final phase lets Zombie entries added by other modifiers contribute to
        // the total.
        if (phase != Phase.AFTER_EVERYTHING || !enabled || !ZPBConfig.ENABLE_NATURAL_SPAWNING.get()) {
            return;
        }

        double spawnWeightRelativeToZombie = ZPBConfig.SPAWN_WEIGHT_RELATIVE_TO_ZOMBIE.get();
        if (spawnWeightRelativeToZombie <= 0.0D) {
            return;
        }

        MobSpawnSettingsBuilder mobSpawns = builder.getMobSpawnSettings();
        // The built list is only read here. The new entry goes through mobSpawns.addSpawn.
        List<Weighted<MobSpawnSettings.SpawnerData>> monsterSpawns =
                mobSpawns.getSpawner(MobCategory.MONSTER).build().unwrap();
        // This prevents a duplicate entry if the mob was already placed in the biome by some other
        // means.
        if (containsEntity(monsterSpawns, ModEntityTypes.POWERBALL_ZOMBIE.get())) {
            return;
        }

        // Weights of all Zombie entries are added together, for example 95 and 5 giving 100. Zero
        // means no Zombies, so nothing is added.
        int zombieWeight = totalWeightFor(monsterSpawns, EntityTypes.ZOMBIE);
        if (zombieWeight <= 0) {
            return;
        }

        int powerballWeight = computePowerballWeight(zombieWeight, spawnWeightRelativeToZombie);
        if (powerballWeight <= 0) {
            return;
        }

        int minCount = ZPBConfig.MIN_SPAWN_COUNT.get();
        // The maximum group size never falls below the minimum, for example min 2 and max 0 gives
        // 2 to 2.
        int maxCount = Math.max(minCount, ZPBConfig.MAX_SPAWN_COUNT.get());
        mobSpawns.addSpawn(
                MobCategory.MONSTER,
                powerballWeight,
                new MobSpawnSettings.SpawnerData(ModEntityTypes.POWERBALL_ZOMBIE.get(), minCount, maxCount));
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
     * For example, a Zombie weight of 95 with a ratio of 0.1 gives 9.5, which rounds to 10. A
     * product of 0.3 rounds to 0 and is raised to 1, so any positive ratio yields a usable weight.
     * Products above Integer.MAX_VALUE are capped before the cast.
     */
    private static int computePowerballWeight(int zombieWeight, double spawnWeightRelativeToZombie) {
        double rawWeight = zombieWeight * spawnWeightRelativeToZombie;
        if (rawWeight <= 0.0D) {
            return 0;
        }
        return Math.max(1, (int) Math.round(Math.min(Integer.MAX_VALUE, rawWeight)));
    }
}
