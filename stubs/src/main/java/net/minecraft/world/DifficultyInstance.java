package net.minecraft.world;

/** Stand-in for Minecraft's DifficultyInstance; the stand-in world has one difficulty. For this mod's use only. */
public final class DifficultyInstance {
}
