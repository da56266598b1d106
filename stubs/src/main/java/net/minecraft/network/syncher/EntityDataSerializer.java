// Stand-in for Minecraft's EntityDataSerializer, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.network.syncher;

/** Stand-in for Minecraft's EntityDataSerializer: names the type of a synced value; for this mod's use only. */
public record EntityDataSerializer<T>(Class<T> type) {
}
