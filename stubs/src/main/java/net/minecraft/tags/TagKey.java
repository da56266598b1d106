// Stand-in for Minecraft's TagKey, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.tags;

/** Stand-in for Minecraft's TagKey: a named tag; for this mod's use only. */
public record TagKey<T>(String name) {
}
