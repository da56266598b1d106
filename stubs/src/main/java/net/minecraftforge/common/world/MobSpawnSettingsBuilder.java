// Stand-in for Forge's MobSpawnSettingsBuilder, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.common.world;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

/** Stand-in for Forge's MobSpawnSettingsBuilder: a biome's spawn lists, open to change; for this mod's use only. */
public class MobSpawnSettingsBuilder {
    /**
     * Starts empty, where Forge's copies the biome's existing spawns.
     */
    private final Map<MobCategory, WeightedList.Builder<MobSpawnSettings.SpawnerData>> spawners = new EnumMap<>(MobCategory.class);

    /** The live list of the category: what is added to it stays. */
    public WeightedList.Builder<MobSpawnSettings.SpawnerData> getSpawner(MobCategory category) {
        return spawners.computeIfAbsent(category, key -> new WeightedList.Builder<>());
    }

    public MobSpawnSettingsBuilder addSpawn(MobCategory category, int weight, MobSpawnSettings.SpawnerData data) {
        getSpawner(category).add(data, weight);
        return this;
    }
}
