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
