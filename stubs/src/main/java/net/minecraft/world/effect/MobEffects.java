// Stand-in for Minecraft's MobEffects, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.effect;

/** Stand-in for Minecraft's MobEffects, for this mod's use only. */
public final class MobEffects {
    public static final MobEffect SLOWNESS = new MobEffect("slowness");

    private MobEffects() {
    }
}
