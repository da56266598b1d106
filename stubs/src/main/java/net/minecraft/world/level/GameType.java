// Stand-in for Minecraft's GameType (game mode), for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.level;

/** Stand-in for Minecraft's GameType (game mode), for this mod's use only. */
public enum GameType {
    /**
     * Lacks Minecraft's ADVENTURE.
     */
    SURVIVAL, CREATIVE, SPECTATOR
}
