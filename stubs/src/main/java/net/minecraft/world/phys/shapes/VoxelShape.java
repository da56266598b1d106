// Stand-in for Minecraft's VoxelShape, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/** Stand-in for Minecraft's VoxelShape: empty, or one box in block-local coordinates; for this mod's use only. */
public final class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape(null);
    public static final VoxelShape BLOCK = new VoxelShape(new AABB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D));

    private final AABB box;

    private VoxelShape(AABB box) {
        this.box = box;
    }

    public boolean isEmpty() {
        return box == null;
    }

    public AABB bounds() {
        if (box == null) {
            throw new UnsupportedOperationException("No bounds for empty shape");
        }
        return box;
    }
}
