// Stand-in for Minecraft's Weighted, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.util.random;

/** Stand-in for Minecraft's Weighted: a value with its weight; for this mod's use only. */
public record Weighted<T>(T value, int weight) {
}
