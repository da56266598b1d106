// Stand-in for Minecraft's EntityDataAccessor, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.network.syncher;

/** Stand-in for Minecraft's EntityDataAccessor: the key of one synced value; for this mod's use only. */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
