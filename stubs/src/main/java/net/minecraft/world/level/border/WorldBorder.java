// Stand-in for Minecraft's WorldBorder, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

/** Stand-in for Minecraft's WorldBorder, fixed at +-29,999,984 blocks; for this mod's use only. */
public final class WorldBorder {
    private static final int MAX_DISTANCE = 29_999_984;

    public boolean isWithinBounds(BlockPos pos) {
        // Fixed size here; the game's border can be moved and resized.
        return Math.abs(pos.getX()) <= MAX_DISTANCE && Math.abs(pos.getZ()) <= MAX_DISTANCE;
    }
}
