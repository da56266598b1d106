// Stand-in for Minecraft's Block, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's Block: a named block with one state, solid or not; for this mod's use only. */
public class Block {
    /** setBlock flags: neighbour updates and client sync; the same with a forced re-render. */
    public static final int UPDATE_ALL = 3;
    public static final int UPDATE_ALL_IMMEDIATE = 11;

    private final Identifier id;
    private final boolean solid;
    private final BlockState defaultState;

    public Block(Identifier id, boolean solid) {
        this.id = id;
        this.solid = solid;
        this.defaultState = new BlockState(this);
    }

    public Identifier getId() {
        return id;
    }

    public boolean isSolid() {
        return solid;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
