// Stand-in for Minecraft's ItemDisplayContext, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.item;

/** Stand-in for Minecraft's ItemDisplayContext, for this mod's use only. */
public enum ItemDisplayContext {
    FIXED
}
