package net.minecraft.world.item;

/** Stand-in for Minecraft's CreativeModeTab, used only to name tab keys; for this mod's use only. */
public final class CreativeModeTab {
    private CreativeModeTab() {
    }
}
