// Stand-in for Minecraft's Blocks, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's Blocks: the three blocks of the stand-in world; for this mod's use only. */
public final class Blocks {
    public static final Block AIR = new Block(Identifier.withDefaultNamespace("air"), false);
    public static final Block STONE = new Block(Identifier.withDefaultNamespace("stone"), true);
    public static final Block FIRE = new BaseFireBlock(Identifier.withDefaultNamespace("fire"));

    private static final Map<Identifier, Block> BY_ID = Map.of(AIR.getId(), AIR, STONE.getId(), STONE, FIRE.getId(), FIRE);

    private Blocks() {
    }

    /** The block with this id, or null. */
    public static Block byId(Identifier id) {
        return BY_ID.get(id);
    }
}
