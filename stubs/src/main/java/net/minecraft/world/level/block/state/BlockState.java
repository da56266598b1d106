// Stand-in for Minecraft's BlockState (each stand-in block has a single state), for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Stand-in for Minecraft's BlockState (each stand-in block has a single state), for this mod's use only. */
public final class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public VoxelShape getCollisionShape(Level level, BlockPos pos) {
        return block.isSolid() ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    public boolean isFaceSturdy(Level level, BlockPos pos, Direction direction) {
        return block.isSolid();
    }

    /** Fire survives only on a sturdy block; every other block anywhere. */
    public boolean canSurvive(Level level, BlockPos pos) {
        if (!(block instanceof BaseFireBlock)) {
            return true;
        }
        BlockPos below = pos.below();
        // Only the block below counts here; the game's fire also survives beside flammable blocks.
        return level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);
    }

    @Override
    public String toString() {
        return block.getId().toString();
    }
}
