package net.minecraft.core;

/** Stand-in for Minecraft's Registry type, used only to name registry keys; for this mod's use only. */
public interface Registry<T> {
}
