// Stand-in for Minecraft's Projectile, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's Projectile, for this mod's use only: an owner, shooting, and the
 * search for the first solid block or hittable entity along a move.
 */
public abstract class Projectile extends Entity {
    private static final double BLOCK_STEP = 0.05D;
    private static final double ENTITY_MARGIN = 0.3D;

    @Nullable
    private UUID ownerUuid;
    @Nullable
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUuid = owner == null ? null : owner.getUUID();
    }

    /** The owner while it is in this level; after a reload it is found again by its UUID. */
    @Nullable
    public Entity getOwner() {
        if (cachedOwner != null && !cachedOwner.isRemoved()) {
            return cachedOwner;
        }
        if (ownerUuid != null && level() instanceof ServerLevel serverLevel) {
            cachedOwner = serverLevel.getEntity(ownerUuid);
            return cachedOwner;
        }
        return null;
    }

    /** Sets the motion along the direction at the given speed, spread by a gaussian inaccuracy. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 direction = new Vec3(x, y, z).normalize();
        double spread = 0.0075D * inaccuracy;
        Vec3 motion = direction.add(random.nextGaussian() * spread, random.nextGaussian() * spread, random.nextGaussian() * spread)
                .scale(velocity);
        setDeltaMovement(motion);
        double horizontal = Math.sqrt(motion.x * motion.x + motion.z * motion.z);
        setYRot((float) Math.toDegrees(Math.atan2(motion.x, motion.z)));
        setXRot((float) Math.toDegrees(Math.atan2(motion.y, horizontal)));
    }

    /** As the game does, the owner cannot be hit until the projectile has once been clear of it. */
    @Override
    public void tick() {
        if (!leftOwner) {
            Entity owner = getOwner();
            leftOwner = owner == null || !owner.getBoundingBox().inflate(1.0D).intersects(getBoundingBox());
        }
        super.tick();
    }

    protected boolean canHitEntity(Entity entity) {
        return entity != this && entity.isAlive() && !entity.isSpectator() && entity.isPickable()
                && (leftOwner || entity != getOwner());
    }

    /** Sends the hit to onHitEntity or onHitBlock. */
    protected void onHit(HitResult hitResult) {
        if (hitResult instanceof EntityHitResult entityHit) {
            onHitEntity(entityHit);
        } else if (hitResult instanceof BlockHitResult blockHit) {
            onHitBlock(blockHit);
        }
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }

    /** The first solid block or hittable entity between here and the end of this move, or null. */
    @Nullable
    protected HitResult findHit(Vec3 end) {
        Vec3 start = position();
        BlockHitResult blockHit = findBlockHit(start, end);
        Vec3 limit = blockHit != null ? blockHit.getLocation() : end;
        AABB searchBox = new AABB(start.x, start.y, start.z, limit.x, limit.y, limit.z).inflate(1.0D);
        EntityHitResult nearest = null;
        for (Entity entity : level().getEntities(this, searchBox, this::canHitEntity)) {
            Vec3 point = entity.getBoundingBox().inflate(ENTITY_MARGIN).clip(start, limit).orElse(null);
            if (point != null && (nearest == null || start.distanceToSqr(point) < start.distanceToSqr(nearest.getLocation()))) {
                nearest = new EntityHitResult(entity, point);
            }
        }
        return nearest != null ? nearest : blockHit;
    }

    @Nullable
    private BlockHitResult findBlockHit(Vec3 start, Vec3 end) {
        // Samples every 0.05 blocks, so a ray that only clips a block corner can miss it;
        // Minecraft traces exactly.
        int steps = Math.max(1, (int) Math.ceil(start.distanceTo(end) / BLOCK_STEP));
        for (int i = 1; i <= steps; i++) {
            Vec3 point = start.lerp(end, i / (double) steps);
            BlockPos pos = BlockPos.containing(point);
            if (!level().getBlockState(pos).getCollisionShape(level(), pos).isEmpty()) {
                // Enters the full cube even for a smaller shape; Minecraft clips the shape itself.
                Vec3 entry = new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1)
                        .clip(start, end).orElse(point);
                return new BlockHitResult(entry);
            }
        }
        return null;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // leftOwner is not saved, so after a reload the owner is unhittable until cleared;
        // Minecraft saves it.
        if (ownerUuid != null) {
            output.putString("Owner", ownerUuid.toString());
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        ownerUuid = input.getString("Owner").map(UUID::fromString).orElse(null);
        cachedOwner = null;
    }
}
