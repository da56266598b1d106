// Stand-in for Minecraft's Biome, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.level.biome;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's Biome, known by its id; for this mod's use only. */
public record Biome(Identifier id) {
}
