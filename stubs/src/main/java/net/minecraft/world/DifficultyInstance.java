// Stand-in for Minecraft's DifficultyInstance, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world;

/** Stand-in for Minecraft's DifficultyInstance; the stand-in world has one difficulty. For this mod's use only. */
public final class DifficultyInstance {
}
