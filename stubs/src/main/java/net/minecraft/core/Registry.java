// Stand-in for Minecraft's Registry type, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.core;

/** Stand-in for Minecraft's Registry type, used only to name registry keys; for this mod's use only. */
public interface Registry<T> {
}
