package standin;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;

/**
 * Stand-in host, not part of the mod: what loading the mod produced — the mod object, what each
 * creative tab received and the biome modifiers read from its data.
 */
public record LoadedMod(String modId, Object instance, Map<ResourceKey<CreativeModeTab>, List<Item>> tabContents,
        List<BiomeModifier> biomeModifiers) {
    /** Runs every biome modifier over the biome, phase by phase, as Forge does. */
    public void modifyBiome(Biome biome, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) {
            for (BiomeModifier modifier : biomeModifiers) {
                modifier.modify(Holder.direct(biome), phase, builder);
            }
        }
    }
}
