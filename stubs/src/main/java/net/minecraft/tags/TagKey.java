package net.minecraft.tags;

/** Stand-in for Minecraft's TagKey: a named tag; for this mod's use only. */
public record TagKey<T>(String name) {
}
