// Stand-in for Minecraft's Direction, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.core;

/** Stand-in for Minecraft's Direction, for this mod's use only. */
public enum Direction {
    /**
     * Only UP exists here; Minecraft has all six directions.
     */
    UP
}
