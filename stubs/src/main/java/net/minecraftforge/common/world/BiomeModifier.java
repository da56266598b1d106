// Stand-in for Forge's BiomeModifier, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.common.world;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

/** Stand-in for Forge's BiomeModifier: changes a biome in each of the phases in turn; for this mod's use only. */
public interface BiomeModifier {
    void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder);

    MapCodec<? extends BiomeModifier> codec();

    /** The phases, in the order Forge runs them. */
    enum Phase {
        BEFORE_EVERYTHING, ADD, REMOVE, MODIFY, AFTER_EVERYTHING
    }
}
