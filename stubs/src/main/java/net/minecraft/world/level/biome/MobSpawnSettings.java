// Stand-in for Minecraft's MobSpawnSettings, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.level.biome;

import net.minecraft.world.entity.EntityType;

/** Stand-in for Minecraft's MobSpawnSettings, for this mod's use only. */
public final class MobSpawnSettings {
    private MobSpawnSettings() {
    }

    public record SpawnerData(EntityType<?> type, int minCount, int maxCount) {
    }
}
