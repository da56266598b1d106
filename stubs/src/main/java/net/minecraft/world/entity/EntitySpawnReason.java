// Stand-in for Minecraft's EntitySpawnReason, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity;

/** Stand-in for Minecraft's EntitySpawnReason, for this mod's use only. */
public enum EntitySpawnReason {
    NATURAL, REINFORCEMENT, SPAWNER, COMMAND, LOAD
}
