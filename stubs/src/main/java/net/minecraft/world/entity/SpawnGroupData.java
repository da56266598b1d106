// Stand-in for Minecraft's SpawnGroupData, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity;

/** Stand-in for Minecraft's SpawnGroupData, for this mod's use only. */
public interface SpawnGroupData {
}
