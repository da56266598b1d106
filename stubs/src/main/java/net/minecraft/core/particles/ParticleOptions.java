// Stand-in for Minecraft's ParticleOptions, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.core.particles;

/** Stand-in for Minecraft's ParticleOptions: a named particle type; for this mod's use only. */
public record ParticleOptions(String name) {
    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
