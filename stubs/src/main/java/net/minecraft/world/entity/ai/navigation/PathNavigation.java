// Stand-in for Minecraft's PathNavigation, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity.ai.navigation;

/** Stand-in for Minecraft's PathNavigation; stand-in mobs do not walk paths, so stopping does nothing. For this mod's use only. */
public class PathNavigation {
    public void stop() {
    }
}
