package net.minecraft.world.entity.ai.navigation;

/** Stand-in for Minecraft's PathNavigation; stand-in mobs do not walk paths, so stopping does nothing. For this mod's use only. */
public class PathNavigation {
    public void stop() {
    }
}
