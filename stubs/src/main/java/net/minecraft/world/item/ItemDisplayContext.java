package net.minecraft.world.item;

/** Stand-in for Minecraft's ItemDisplayContext, for this mod's use only. */
public enum ItemDisplayContext {
    FIXED
}
