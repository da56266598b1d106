// Stand-in for Forge's Dist, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.api.distmarker;

/** Stand-in for Forge's Dist, for this mod's use only. */
public enum Dist {
    CLIENT, DEDICATED_SERVER
}
