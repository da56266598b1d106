// Stand-in for Minecraft's ParticleTypes, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.core.particles;

/** Stand-in for Minecraft's ParticleTypes: the particles this mod sends; for this mod's use only. */
public final class ParticleTypes {
    public static final ParticleOptions SNOWFLAKE = new ParticleOptions("snowflake");
    public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");
    public static final ParticleOptions CLOUD = new ParticleOptions("cloud");
    public static final ParticleOptions CRIT = new ParticleOptions("crit");
    public static final ParticleOptions FLAME = new ParticleOptions("flame");
    public static final ParticleOptions SMOKE = new ParticleOptions("smoke");
    public static final ParticleOptions LARGE_SMOKE = new ParticleOptions("large_smoke");
    public static final ParticleOptions LAVA = new ParticleOptions("lava");

    private ParticleTypes() {
    }
}
