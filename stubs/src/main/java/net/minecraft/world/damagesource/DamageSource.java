// Stand-in for Minecraft's DamageSource, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft's DamageSource: a damage type plus the direct and causing entities; for this mod's use only. */
public record DamageSource(DamageType type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
    public boolean is(TagKey<DamageType> tag) {
        return type.tags().contains(tag);
    }
}
