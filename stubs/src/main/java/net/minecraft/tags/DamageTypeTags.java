// Stand-in for Minecraft's DamageTypeTags, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;

/** Stand-in for Minecraft's DamageTypeTags, for this mod's use only. */
public final class DamageTypeTags {
    public static final TagKey<DamageType> IS_EXPLOSION = new TagKey<>("is_explosion");
    public static final TagKey<DamageType> IS_FIRE = new TagKey<>("is_fire");

    private DamageTypeTags() {
    }
}
