// Stand-in for Minecraft's CreativeModeTab, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.item;

/** Stand-in for Minecraft's CreativeModeTab, used only to name tab keys; for this mod's use only. */
public final class CreativeModeTab {
    private CreativeModeTab() {
    }
}
