// Stand-in for Forge's ModifiableBiomeInfo, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.common.world;

/** Stand-in for Forge's ModifiableBiomeInfo, for this mod's use only. */
public final class ModifiableBiomeInfo {
    private ModifiableBiomeInfo() {
    }

    public static final class BiomeInfo {
        private BiomeInfo() {
        }

        /** What biome modifiers may change; here, the mob spawns. */
        public static class Builder {
            private final MobSpawnSettingsBuilder mobSpawnSettings;

            public Builder(MobSpawnSettingsBuilder mobSpawnSettings) {
                this.mobSpawnSettings = mobSpawnSettings;
            }

            public MobSpawnSettingsBuilder getMobSpawnSettings() {
                return mobSpawnSettings;
            }
        }
    }
}
