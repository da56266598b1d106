// Stand-in for Minecraft's FluidState, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.level.material;

/** Stand-in for Minecraft's FluidState; the stand-in world has no fluids. For this mod's use only. */
public final class FluidState {
    public static final FluidState EMPTY = new FluidState();

    private FluidState() {
    }

    public boolean isEmpty() {
        return this == EMPTY;
    }
}
