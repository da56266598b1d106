// Stand-in for Minecraft's DamageSources, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.damagesource;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;

/** Stand-in for Minecraft's DamageSources: the damage sources the mod and the stand-in world use; for this mod's use only. */
public final class DamageSources {
    private static final DamageType ARROW = new DamageType("arrow", Set.of());
    private static final DamageType MOB_PROJECTILE = new DamageType("mob_projectile", Set.of());
    private static final DamageType ON_FIRE = new DamageType("on_fire", Set.of(DamageTypeTags.IS_FIRE));
    private static final DamageType EXPLOSION = new DamageType("explosion", Set.of(DamageTypeTags.IS_EXPLOSION));
    private static final DamageType FALL = new DamageType("fall", Set.of());

    public DamageSource arrow(AbstractArrow arrow, @Nullable Entity owner) {
        return new DamageSource(ARROW, arrow, owner);
    }

    public DamageSource mobProjectile(Entity projectile, @Nullable LivingEntity owner) {
        return new DamageSource(MOB_PROJECTILE, projectile, owner);
    }

    public DamageSource onFire() {
        return new DamageSource(ON_FIRE, null, null);
    }

    /**
     * Always plain explosion here, unlike Minecraft, which uses player_explosion when both
     * entities are given.
     */
    public DamageSource explosion(@Nullable Entity source, @Nullable Entity attacker) {
        return new DamageSource(EXPLOSION, source, attacker);
    }

    public DamageSource fall() {
        return new DamageSource(FALL, null, null);
    }
}
