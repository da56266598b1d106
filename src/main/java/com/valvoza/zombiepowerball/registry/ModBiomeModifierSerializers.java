/*
 * Registers the biome modifier serializers in the "zombiepowerball" namespace, one for each of the
 * three spawn-weight modifier records, each backed by that record's CODEC. The names given here
 * are the type ids that biome modifier data files use to pick a codec. register must be called
 * with the mod's bus group before registry events fire, otherwise none of these entries is
 * created.
 */
package com.valvoza.zombiepowerball.registry;

import com.mojang.serialization.MapCodec;
import com.valvoza.zombiepowerball.world.SkeletonRelativeBoneRainSpawnsBiomeModifier;
import com.valvoza.zombiepowerball.world.ZombieRelativeGigaFlameSpawnsBiomeModifier;
import com.valvoza.zombiepowerball.world.ZombieRelativePowerballSpawnsBiomeModifier;

import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * BiomeModifier serializer registrations.
 */
public final class ModBiomeModifierSerializers {
    public static final DeferredRegister<MapCodec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = DeferredRegister.create(
            ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "zombiepowerball");

    /**
     * The supplier reads CODEC only when the deferred register creates the entry.
     */
    public static final RegistryObject<MapCodec<? extends BiomeModifier>> ZOMBIE_RELATIVE_POWERBALL_SPAWNS =
            BIOME_MODIFIER_SERIALIZERS.register(
                    "zombie_relative_powerball_spawns",
                    () -> ZombieRelativePowerballSpawnsBiomeModifier.CODEC);

    public static final RegistryObject<MapCodec<? extends BiomeModifier>> SKELETON_RELATIVE_BONE_RAIN_SPAWNS =
            BIOME_MODIFIER_SERIALIZERS.register(
                    "skeleton_relative_bone_rain_spawns",
                    () -> SkeletonRelativeBoneRainSpawnsBiomeModifier.CODEC);

    public static final RegistryObject<MapCodec<? extends BiomeModifier>> ZOMBIE_RELATIVE_GIGA_FLAME_SPAWNS =
            BIOME_MODIFIER_SERIALIZERS.register(
                    "zombie_relative_giga_flame_spawns",
                    () -> ZombieRelativeGigaFlameSpawnsBiomeModifier.CODEC);

    /**
     * Hooks the deferred register to the bus so that its three entries are created during
     * registration.
     */
    public static void register(BusGroup eventBus) {
        BIOME_MODIFIER_SERIALIZERS.register(eventBus);
    }

    private ModBiomeModifierSerializers() {
    }
}
