// Stand-in for Minecraft's BaseFireBlock, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's BaseFireBlock: fire, which needs a sturdy block below it; for this mod's use only. */
public class BaseFireBlock extends Block {
    BaseFireBlock(Identifier id) {
        super(id, false);
    }

    /**
     * Never soul fire, unlike Minecraft.
     */
    public static BlockState getState(Level level, BlockPos pos) {
        return Blocks.FIRE.defaultBlockState();
    }
}
