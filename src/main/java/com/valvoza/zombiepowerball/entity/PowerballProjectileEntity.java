/*
 * Defines a thrown orb whose size is kept between 0.25 and 10, synced to clients and saved with
 * the entity; the size drives its collision box, explosion power, fire spread and render distance.
 * Clients only draw orbiting particles. On the server, each tick first checks the lifetime, and
 * from tick 2 onward it scans a size-scaled box for blocks and entities in addition to the normal
 * projectile hit detection. A box hit, a normal hit or a timeout all end in explodeAndDiscard.
 * That method protects a PowerballZombieEntity owner, explodes, may ignite fire and removes the
 * orb, and its isRemoved guard ensures only one explosion per orb.
 */
package com.valvoza.zombiepowerball.entity;

import com.valvoza.zombiepowerball.config.ZPBConfig;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PowerballProjectileEntity extends ThrowableProjectile {
    /**
     * Size is synced entity data so the client-side particle orbit and render distance match the
     * server value.
     */
    private static final EntityDataAccessor<Float> DATA_ORB_SIZE =
            SynchedEntityData.defineId(PowerballProjectileEntity.class, EntityDataSerializers.FLOAT);

    private static final String NBT_ORB_SIZE = "PowerballSize";

    private static final float MIN_RENDER_SIZE = 0.25F;
    private static final float MAX_RENDER_SIZE = 10.0F;
    /**
     * The owner cannot be hit during ticks 0 to 7 of flight.
     */
    private static final int OWNER_IMMUNITY_TICKS = 8;
    // First tick at which the box-based block/entity collision check runs.
    private static final int LARGE_COLLISION_START_TICK = 2;
    // Orbs still flying after this many ticks explode where they are.
    private static final int MAX_LIFETIME_TICKS = 240;

    public PowerballProjectileEntity(EntityType<? extends PowerballProjectileEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Spawns the orb just below the owner's eye height with the given size.
     */
    public PowerballProjectileEntity(Level level, LivingEntity owner, float orbSize) {
        this(ModEntityTypes.POWERBALL_PROJECTILE.get(), level);
        this.setOwner(owner);
        this.setPos(owner.getX(), owner.getEyeY() - 0.1D, owner.getZ());
        this.setOrbSize(orbSize);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_ORB_SIZE, MIN_RENDER_SIZE);
    }

    public float getOrbSize() {
        return this.entityData.get(DATA_ORB_SIZE);
    }

    public void setOrbSize(float orbSize) {
        // Every write goes through this clamp, for example 12 becomes 10 and 0 becomes 0.25.
        this.entityData.set(DATA_ORB_SIZE, Mth.clamp(orbSize, MIN_RENDER_SIZE, MAX_RENDER_SIZE));
    }

    /**
     * A cube-shaped collision volume centred on the orb, with half the orb size as its radius.
     */
    public AABB getPowerballCollisionBox() {
        // The 0.125 floor equals half the minimum size, so the box is never smaller than the
        // smallest orb. A size of 4 gives radius 2, a box 4 blocks wide.
        double radius = Math.max(0.125D, this.getOrbSize() * 0.5D);
        Vec3 pos = this.position();
        return new AABB(pos.x - radius, pos.y - radius, pos.z - radius,
                pos.x + radius, pos.y + radius, pos.z + radius);
    }

    @Override
    public void tick() {
        super.tick();

        // super.tick can already have removed the orb through onHit and explodeAndDiscard; without
        // this check, the lifetime and box checks would run on a removed entity.
        if (this.isRemoved()) {
            return;
        }

        if (this.level().isClientSide()) {
            this.tickClientPowerballEffects();
            return;
        }

        // Reached on tick 241; the orb explodes at its current position instead of vanishing
        // silently.
        if (this.tickCount > MAX_LIFETIME_TICKS) {
            this.explodeAndDiscard(this.position());
            return;
        }

        // The box scan is skipped on ticks 0 and 1.
        if (this.tickCount >= LARGE_COLLISION_START_TICK) {
            this.checkLargeCollision();
        }
    }

    private void tickClientPowerballEffects() {
        float size = this.getOrbSize();
        if (size <= 0.0F) {
            return;
        }

        // The orbit radius grows with size but is at least 0.25, for example size 2 gives 0.9.
        // Adding the entity id shifts the phase, so separate orbs do not animate in step.
        double orbit = Math.max(0.25D, size * 0.45D);
        double time = this.tickCount * 0.55D + this.getId() * 0.37D;
        double x = this.getX() + Math.cos(time) * orbit;
        double y = this.getY() + Math.sin(time * 0.7D) * Math.max(0.1D, size * 0.22D);
        double z = this.getZ() + Math.sin(time) * orbit;

        this.level().addParticle(ParticleTypes.SNOWFLAKE, x, y, z, 0.0D, 0.01D, 0.0D);

        // Every third tick, a spark is placed half a turn (pi) from the snowflake, on the opposite
        // side of the orbit.
        if (this.tickCount % 3 == 0) {
            double oppositeTime = time + Math.PI;
            double sparkX = this.getX() + Math.cos(oppositeTime) * orbit;
            double sparkZ = this.getZ() + Math.sin(oppositeTime) * orbit;
            this.level().addParticle(ParticleTypes.END_ROD, sparkX, this.getY(), sparkZ, 0.0D, 0.015D, 0.0D);
        }
    }

    private void checkLargeCollision() {
        AABB collisionBox = this.getPowerballCollisionBox();

        // Blocks are checked before entities, so when both overlap the box, the orb detonates at
        // the block centre.
        BlockPos hitPos = findLargeHitBlock(collisionBox);
        if (hitPos != null) {
            this.explodeAndDiscard(Vec3.atCenterOf(hitPos));
            return;
        }

        // The first entity that passes the hit rules ends the scan; the explosion is placed at
        // that entity's mid-height.
        for (Entity entity : this.level().getEntities(this, collisionBox, this::canPowerballHitEntity)) {
            Vec3 hitPoint = entity.position().add(0.0D, entity.getBbHeight() * 0.5D, 0.0D);
            this.explodeAndDiscard(hitPoint);
            return;
        }
    }

    @Nullable
    private BlockPos findLargeHitBlock(AABB collisionBox) {
        // Flooring both ends gives an inclusive range of every block cell the box touches.
        int minX = Mth.floor(collisionBox.minX);
        int minY = Mth.floor(collisionBox.minY);
        int minZ = Mth.floor(collisionBox.minZ);
        int maxX = Mth.floor(collisionBox.maxX);
        int maxY = Mth.floor(collisionBox.maxY);
        int maxZ = Mth.floor(collisionBox.maxZ);

        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;

        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    mutable.set(x, y, z);
                    BlockState state = this.level().getBlockState(mutable);
                    // Air and blocks with an empty collision shape, such as plants, never count as
                    // a hit.
                    if (state.isAir()) {
                        continue;
                    }

                    VoxelShape shape = state.getCollisionShape(this.level(), mutable);
                    if (shape.isEmpty()) {
                        continue;
                    }

                    // Only the bounding box of the collision shape is tested, so a shape whose
                    // overall bounds overlap counts even if its individual parts do not.
                    AABB shapeBox = shape.bounds().move(mutable);
                    if (!shapeBox.intersects(collisionBox)) {
                        continue;
                    }

                    // The block whose centre is nearest the orb wins; the strict comparison keeps
                    // the first block found on ties, in y, x, z scan order.
                    double distance = Vec3.atCenterOf(mutable).distanceToSqr(this.position());
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        // A copy is required because the mutable position is overwritten on the
                        // next iteration.
                        best = mutable.immutable();
                    }
                }
            }
        }

        return best;
    }

    private boolean canPowerballHitEntity(Entity entity) {
        // Same rules as the regular projectile hit check, including the owner grace period.
        return this.canHitEntity(entity);
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        Entity owner = this.getOwner();
        // The owner cannot be hit during the first few ticks of flight.
        if (owner != null && entity == owner && this.tickCount < OWNER_IMMUNITY_TICKS) {
            return false;
        }
        return super.canHitEntity(entity);
    }

    @Override
    protected void onHit(HitResult hitResult) {
        // Covers ordinary ray-traced hits; the server detonates at the reported hit location.
        super.onHit(hitResult);
        if (!this.level().isClientSide()) {
            this.explodeAndDiscard(hitResult.getLocation());
        }
    }

    private void explodeAndDiscard(@Nullable Vec3 explosionPos) {
        // Several paths can reach this method in one tick; this guard ensures only one explosion
        // per orb.
        if (this.isRemoved()) {
            return;
        }

        // A null position falls back to the orb's own position.
        Vec3 impactPos = explosionPos == null ? this.position() : explosionPos;

        // A Powerball zombie owner gets explosion protection before its own orb detonates.
        this.grantOwnerPowerballExplosionProtection();

        float power = this.getExplosionPower();
        boolean destroyBlocks = ZPBConfig.ENABLE_EXPLOSION_BLOCK_DESTRUCTION.get();
        // Block damage depends on the config flag. Explosion fire is passed as false; fire is
        // handled separately below.
        Level.ExplosionInteraction interaction = destroyBlocks
                ? Level.ExplosionInteraction.MOB
                : Level.ExplosionInteraction.NONE;

        this.level().explode(this, impactPos.x, impactPos.y, impactPos.z, power, false, interaction);

        // Random fire needs both the config option and the mob-griefing game rule.
        if (ZPBConfig.ENABLE_EXPLOSION_RANDOM_FIRE.get()
                && this.level() instanceof ServerLevel serverLevel
                && serverLevel.getGameRules().get(GameRules.MOB_GRIEFING)) {
            this.igniteRandomNearbyBlocks(impactPos, power);
        }

        this.discard();
    }

    private void grantOwnerPowerballExplosionProtection() {
        Entity owner = this.getOwner();
        if (owner instanceof PowerballZombieEntity powerballZombie) {
            powerballZombie.grantPowerballExplosionProtection();
        }
    }

    private float getExplosionPower() {
        float size = this.getOrbSize();
        // Size maps to three power tiers: up to 5 gives 3, up to 8 gives 6, and anything larger
        // gives 9.
        if (size <= 5.0F) {
            return 3.0F;
        }
        if (size <= 8.0F) {
            return 6.0F;
        }
        return 9.0F;
    }

    private void igniteRandomNearbyBlocks(Vec3 impactPos, float explosionPower) {
        // Fire radius follows the explosion power, clamped to 3..12 blocks.
        int radius = Mth.ceil(Math.min(12.0F, Math.max(3.0F, explosionPower + 2.0F)));
        int radiusSquared = radius * radius;
        BlockPos center = BlockPos.containing(impactPos);
        // The base ignition chance uses the same size tiers as the explosion power.
        float sizeBoost = this.getOrbSize() <= 5.0F ? 0.16F : (this.getOrbSize() <= 8.0F ? 0.22F : 0.28F);

        for (BlockPos testPos : BlockPos.betweenClosed(
                center.offset(-radius, -radius, -radius),
                center.offset(radius, radius, radius))) {
            int dx = testPos.getX() - center.getX();
            int dy = testPos.getY() - center.getY();
            int dz = testPos.getZ() - center.getZ();
            int distanceSquared = dx * dx + dy * dy + dz * dz;
            // The cube scan is trimmed to a sphere of the fire radius.
            if (distanceSquared > radiusSquared) {
                continue;
            }

            float distanceRatio = (float) Math.sqrt(distanceSquared) / Math.max(1.0F, radius);
            // The chance falls off with distance; with power 3 (radius 5, boost 0.16), it is 0.16
            // at the centre and 0.16 × 0.35 = 0.056 at the edge.
            float chance = sizeBoost * (1.0F - distanceRatio * 0.65F);
            if (this.random.nextFloat() > chance) {
                continue;
            }

            BlockPos firePos = testPos.immutable();
            // Fire is placed only in empty cells, and only where the fire state chosen for that
            // spot can survive.
            if (!this.level().isEmptyBlock(firePos)) {
                continue;
            }

            BlockState fireState = BaseFireBlock.getState(this.level(), firePos);
            if (fireState.canSurvive(this.level(), firePos)) {
                // Combines neighbour updates, client sync and a forced re-render.
                this.level().setBlock(firePos, fireState, Block.UPDATE_ALL_IMMEDIATE);
            }
        }
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distanceSquared) {
        // The render range scales with size and is at least 64 blocks, for example a size of 4
        // stays visible up to 256 blocks away.
        double distance = 64.0D * Math.max(1.0D, this.getOrbSize());
        return distanceSquared < distance * distance;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putFloat(NBT_ORB_SIZE, this.getOrbSize());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A missing key loads the minimum size, and any stored value is clamped again by
        // setOrbSize.
        this.setOrbSize(input.getFloatOr(NBT_ORB_SIZE, MIN_RENDER_SIZE));
    }
}
