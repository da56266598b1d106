// Stand-in for Minecraft's BlockHitResult, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.phys;

/** Stand-in for Minecraft's BlockHitResult, for this mod's use only. */
public class BlockHitResult extends HitResult {
    public BlockHitResult(Vec3 location) {
        super(location);
    }

    @Override
    public Type getType() {
        // Always BLOCK here; the game's gives MISS for a miss.
        return Type.BLOCK;
    }
}
