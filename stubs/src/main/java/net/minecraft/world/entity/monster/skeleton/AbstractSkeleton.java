// Stand-in for Minecraft's AbstractSkeleton, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity.monster.skeleton;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's AbstractSkeleton: shoots a plain arrow when the bow goal asks; for this mod's use only. */
public abstract class AbstractSkeleton extends Monster {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    /** Shoots an arrow at the target's lower body, aimed a little high for the drop. */
    public void performRangedAttack(LivingEntity target, float distanceFactor) {
        if (!(level() instanceof ServerLevel serverLevel)) {
            return;
        }
        Arrow arrow = new Arrow(EntityTypes.ARROW, serverLevel);
        arrow.setOwner(this);
        arrow.setPos(getX(), getEyeY() - 0.1D, getZ());
        double dx = target.getX() - getX();
        double dy = target.getY() + target.getBbHeight() / 3.0D - arrow.getY();
        double dz = target.getZ() - getZ();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Inaccuracy is fixed at 6; Minecraft uses 14 minus four per difficulty level, giving 6 on
        // Normal.
        arrow.shoot(dx, dy + horizontal * 0.2D, dz, 1.6F, 6.0F);
        serverLevel.playSound(null, blockPosition(), SoundEvents.SKELETON_SHOOT, SoundSource.HOSTILE, 1.0F, 1.0F);
        serverLevel.addFreshEntity(arrow);
    }
}
