// Stand-in for Minecraft's SoundEvent, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.sounds;

/** Stand-in for Minecraft's SoundEvent: a named sound; for this mod's use only. */
public record SoundEvent(String name) {
    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
