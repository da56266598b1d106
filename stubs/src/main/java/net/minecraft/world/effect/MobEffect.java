// Stand-in for Minecraft's MobEffect, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.effect;

/** Stand-in for Minecraft's MobEffect: a named status effect; for this mod's use only. */
public record MobEffect(String name) {
    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
