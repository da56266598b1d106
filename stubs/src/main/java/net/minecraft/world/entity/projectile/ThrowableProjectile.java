// Stand-in for Minecraft's ThrowableProjectile, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's ThrowableProjectile, for this mod's use only: each tick it hits the
 * first block or entity on its way, then moves and falls by its gravity (unless no-gravity) with
 * a little drag.
 */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected double getDefaultGravity() {
        return 0.03D;
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) {
            return;
        }
        Vec3 motion = getDeltaMovement();
        Vec3 end = position().add(motion);
        HitResult hit = findHit(end);
        if (hit != null) {
            onHit(hit);
            if (isRemoved()) {
                return;
            }
            if (hit.getType() == HitResult.Type.BLOCK) {
                end = hit.getLocation();
            }
        }
        setPos(end.x, end.y, end.z);
        // Drag is always 0.99; Minecraft uses 0.8 in water.
        setDeltaMovement(motion.scale(0.99D).add(0.0D, isNoGravity() ? 0.0D : -getDefaultGravity(), 0.0D));
    }
}
