// Stand-in for Minecraft's SoundSource, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.sounds;

/** Stand-in for Minecraft's SoundSource, for this mod's use only. */
public enum SoundSource {
    /**
     * Only HOSTILE exists here; Minecraft has more categories.
     */
    HOSTILE
}
