// Stand-in for Minecraft's MobEffectInstance, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.effect;

/** Stand-in for Minecraft's MobEffectInstance: an effect with its remaining ticks and amplifier; for this mod's use only. */
public final class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() {
        return effect;
    }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() {
        // Unlike the game, -1 is not endless here.
        return --duration > 0;
    }

    @Override
    public String toString() {
        return effect + " " + (amplifier + 1) + " for " + duration + " ticks";
    }
}
