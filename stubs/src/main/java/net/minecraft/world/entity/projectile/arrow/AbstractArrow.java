// Stand-in for Minecraft's AbstractArrow, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's AbstractArrow, for this mod's use only: an entity hit deals speed x
 * base damage and removes the arrow; a block hit sticks it in the ground.
 */
public abstract class AbstractArrow extends Projectile {
    private static final double GRAVITY = 0.05D;

    public Pickup pickup = Pickup.DISALLOWED;
    private double baseDamage = 2.0D;
    private boolean inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected abstract ItemStack getDefaultPickupItem();

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public void setBaseDamage(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public boolean isInGround() {
        return inGround;
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) {
            return;
        }
        if (inGround) {
            return;
        }
        Vec3 motion = getDeltaMovement();
        HitResult hit = findHit(position().add(motion));
        if (hit != null) {
            onHit(hit);
            if (isRemoved() || inGround) {
                return;
            }
        }
        Vec3 end = position().add(motion);
        setPos(end.x, end.y, end.z);
        setDeltaMovement(motion.scale(0.99D).add(0.0D, -GRAVITY, 0.0D));
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // Damage is the speed times the base damage, rounded up: speed 1.6 with base 2.0 gives 4.
        // This stub adds no critical-hit bonus, unlike Minecraft's arrow.
        int damage = Mth.ceil(Math.max(0.0D, getDeltaMovement().length() * baseDamage));
        if (level() instanceof ServerLevel serverLevel) {
            result.getEntity().hurtServer(serverLevel, damageSources().arrow(this, getOwner()), damage);
        }
        // Here the arrow is removed even when the hurt is refused, whereas Minecraft's arrow
        // bounces back off a target it cannot hurt.
        discard();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        Vec3 location = result.getLocation();
        setPos(location.x, location.y, location.z);
        setDeltaMovement(Vec3.ZERO);
        inGround = true;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putString("pickup", pickup.name());
        output.putDouble("damage", baseDamage);
        output.putBoolean("inGround", inGround);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        pickup = Pickup.valueOf(input.getString("pickup").orElse(Pickup.DISALLOWED.name()));
        baseDamage = input.getDoubleOr("damage", 2.0D);
        inGround = input.getBooleanOr("inGround", false);
    }

    /**
     * This stub has no CREATIVE_ONLY value, unlike Minecraft's Pickup.
     */
    public enum Pickup {
        DISALLOWED, ALLOWED
    }
}
