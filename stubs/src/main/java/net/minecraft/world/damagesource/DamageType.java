// Stand-in for Minecraft's DamageType, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;

/** Stand-in for Minecraft's DamageType: a named kind of damage with its tags; for this mod's use only. */
public record DamageType(String msgId, Set<TagKey<DamageType>> tags) {
}
