// Stand-in for Minecraft's EntityDimensions, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

/** Stand-in for Minecraft's EntityDimensions, for this mod's use only. */
public record EntityDimensions(float width, float height, float eyeHeight) {
    /** A box of this size standing on (x, y, z). */
    public AABB makeBoundingBox(double x, double y, double z) {
        double half = width / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + height, z + half);
    }
}
