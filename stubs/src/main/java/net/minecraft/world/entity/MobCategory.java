// Stand-in for Minecraft's MobCategory, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity;

/** Stand-in for Minecraft's MobCategory, for this mod's use only. */
public enum MobCategory {
    MONSTER, CREATURE, MISC
}
