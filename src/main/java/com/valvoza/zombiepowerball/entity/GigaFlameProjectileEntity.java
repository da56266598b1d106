/*
 * Server-driven fireball fired by a living owner. It draws a particle beam back to that owner and
 * blows up on a hit, after 160 ticks, or once it is a configured distance from where it started.
 * The blast damages and ignites nearby living things and can set fires. Each tick the base
 * projectile moves first; on the server the projectile then records a launch point if it has none,
 * emits trail and body particles, and checks lifetime and range. Hits and timeouts both go through
 * impactAndDiscard, whose isRemoved check keeps the blast to at most once, and the owner and its
 * allies are excluded from both hit tests and blast damage.
 */
package com.valvoza.zombiepowerball.entity;

import com.mojang.serialization.Codec;
import com.valvoza.zombiepowerball.config.ZPBConfig;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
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

public class GigaFlameProjectileEntity extends ThrowableProjectile {
    private static final String NBT_LAUNCH_X = "GigaFlameLaunchX";
    private static final String NBT_LAUNCH_Y = "GigaFlameLaunchY";
    private static final String NBT_LAUNCH_Z = "GigaFlameLaunchZ";
    /**
     * In ticks, 8 seconds at 20 ticks per second; tick detonates once tickCount passes this, at
     * tick 161.
     */
    private static final int MAX_LIFETIME_TICKS = 160;
    /**
     * Caps beam samples so one tick's beam costs at most 43 flame particles, the 42 steps plus the
     * endpoint.
     */
    private static final int MAX_TRAIL_STEPS = 42;
    private static final double TRAIL_STEP_DISTANCE = 0.7D;
    /**
     * A beam longer than this is skipped entirely, not shortened.
     */
    private static final double TRAIL_MAX_DISTANCE = 40.0D;
    private static final double BODY_PARTICLE_OFFSET = 0.14D;

    @Nullable
    private Vec3 launchPosition;

    public GigaFlameProjectileEntity(EntityType<? extends GigaFlameProjectileEntity> entityType, Level level) {
        super(entityType, level);
        // Set in both constructors so the projectile is drawn even when its box is off screen.
        this.noCulling = true;
    }

    public GigaFlameProjectileEntity(Level level, LivingEntity owner) {
        this(ModEntityTypes.GIGA_FLAME_PROJECTILE.get(), level);
        this.setOwner(owner);
        // Spawns at the owner's horizontal center, 0.1 below eye height.
        this.setPos(owner.getX(), owner.getEyeY() - 0.1D, owner.getZ());
        this.noCulling = true;
        // Taken after setPos so it matches the spawn point; setLaunchPosition can replace it
        // later.
        this.launchPosition = this.position();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public void setLaunchPosition(Vec3 launchPosition) {
        this.launchPosition = launchPosition;
    }

    @Override
    public void tick() {
        super.tick();

        // super.tick can end in onHit, which discards the projectile; returning here avoids
        // particles or a second detonation after that.
        if (this.isRemoved()) {
            return;
        }

        // Clients only move and render it; every particle comes from the server through
        // sendParticles.
        if (this.level().isClientSide()) {
            return;
        }

        // Covers a projectile built with the type-only constructor and never given a launch point:
        // its range counts from its first server tick.
        if (this.launchPosition == null) {
            this.launchPosition = this.position();
        }

        if (this.level() instanceof ServerLevel serverLevel) {
            spawnServerTrailParticles(serverLevel);
            spawnServerBodyParticles(serverLevel);
        }

        // Timeouts and range limits detonate at the current position rather than at a hit
        // location.
        if (this.tickCount > MAX_LIFETIME_TICKS || hasExceededConfiguredRange()) {
            impactAndDiscard(this.position());
        }
    }

    private boolean hasExceededConfiguredRange() {
        if (this.launchPosition == null) {
            return false;
        }

        // Range is floored at 1 block; comparing squares skips a square root, e.g. a range of 30
        // triggers at a squared distance of 900 or more.
        double maxRange = Math.max(1.0D, ZPBConfig.GIGA_FLAME_RANGE.get());
        return this.launchPosition.distanceToSqr(this.position()) >= maxRange * maxRange;
    }

    // Draws a particle beam from the owner's release point to the projectile
    private void spawnServerTrailParticles(ServerLevel serverLevel) {
        Vec3 trailStart = getOwnerTrailStart();
        if (trailStart == null) {
            return;
        }

        Vec3 ballPosition = this.position();
        double length = trailStart.distanceTo(ballPosition);
        // Below 0.35 blocks there is nothing worth drawing.
        if (length < 0.35D || length > TRAIL_MAX_DISTANCE) {
            return;
        }

        // Example: length 10 gives ceil(10 / 0.7) = 15 steps, so 16 samples about 0.67 blocks
        // apart including both ends; from about 29.4 blocks up the count stays at 42 and the
        // spacing widens.
        int steps = Mth.clamp((int) Math.ceil(length / TRAIL_STEP_DISTANCE), 1, MAX_TRAIL_STEPS);
        Vec3 direction = ballPosition.subtract(trailStart).normalize();
        for (int i = 0; i <= steps; i++) {
            double t = i / (double) steps;
            Vec3 point = trailStart.lerp(ballPosition, t);

            serverLevel.sendParticles(ParticleTypes.FLAME, point.x, point.y, point.z, 1, 0.045D, 0.055D, 0.045D, 0.012D);
            // Smoke on every fourth sample, nudged 0.04 back along the horizontal direction only.
            if (i % 4 == 0) {
                serverLevel.sendParticles(ParticleTypes.SMOKE,
                        point.x - direction.x * 0.04D,
                        point.y,
                        point.z - direction.z * 0.04D,
                        1, 0.035D, 0.035D, 0.035D, 0.004D);
            }
        }
    }

    @Nullable
    private Vec3 getOwnerTrailStart() {
        Entity owner = this.getOwner();
        if (owner == null || owner.isRemoved()) {
            return null;
        }

        if (owner instanceof GigaFlameZombieEntity gigaFlameZombie) {
            // The zombie supplies its own release point instead of the generic eye offset.
            return gigaFlameZombie.getGigaFlameReleaseOrigin();
        }

        // Any other owner: 0.2 below its eyes.
        return owner.getEyePosition().add(0.0D, -0.2D, 0.0D);
    }

    private void spawnServerBodyParticles(ServerLevel serverLevel) {
        serverLevel.sendParticles(ParticleTypes.FLAME, this.getX(), this.getY(), this.getZ(), 5, BODY_PARTICLE_OFFSET, BODY_PARTICLE_OFFSET, BODY_PARTICLE_OFFSET, 0.025D);
        // Flames every tick, smoke every second tick and a lava spark every fifth.
        if (this.tickCount % 2 == 0) {
            serverLevel.sendParticles(ParticleTypes.SMOKE, this.getX(), this.getY(), this.getZ(), 2, 0.12D, 0.12D, 0.12D, 0.008D);
        }
        if (this.tickCount % 5 == 0) {
            serverLevel.sendParticles(ParticleTypes.LAVA, this.getX(), this.getY(), this.getZ(), 1, 0.08D, 0.08D, 0.08D, 0.0D);
        }
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        Entity owner = this.getOwner();
        // The projectile passes through its owner and the owner's allies instead of stopping on
        // them.
        if (owner != null && (entity == owner || entity.isAlliedTo(owner))) {
            return false;
        }
        return super.canHitEntity(entity);
    }

    @Override
    protected void onHit(HitResult hitResult) {
        super.onHit(hitResult);

        // MISS results are ignored, and only the server runs the impact.
        if (!this.level().isClientSide() && hitResult.getType() != HitResult.Type.MISS) {
            impactAndDiscard(hitResult.getLocation());
        }
    }

    private void impactAndDiscard(Vec3 impactPosition) {
        // Keeps the blast to at most once if this is reached again after discarding.
        if (this.isRemoved()) {
            return;
        }

        if (this.level() instanceof ServerLevel serverLevel) {
            damageEntitiesAroundImpact(serverLevel, impactPosition);
            igniteRandomNearbyBlocks(serverLevel, impactPosition);
            spawnImpactParticles(serverLevel, impactPosition);
            // With a null player every nearby player hears it; pitch is random between 0.75 and
            // 0.95.
            serverLevel.playSound(null, impactPosition.x, impactPosition.y, impactPosition.z,
                    SoundEvents.FIRECHARGE_USE, SoundSource.HOSTILE,
                    1.0F, 0.75F + this.random.nextFloat() * 0.2F);
        }

        // Reached even if the level is not a ServerLevel, so the projectile is removed either way.
        this.discard();
    }

    private void damageEntitiesAroundImpact(ServerLevel serverLevel, Vec3 impact) {
        // Config values are clamped: radius at least 0.1, damage and fire time at least zero, and
        // zero turns that effect off.
        double radius = Math.max(0.1D, ZPBConfig.GIGA_FLAME_DAMAGE_RADIUS.get());
        double damage = Math.max(0.0D, ZPBConfig.GIGA_FLAME_DAMAGE.get());
        int fireSeconds = Math.max(0, ZPBConfig.GIGA_FLAME_FIRE_SECONDS.get());
        // The box reaches the radius sideways but a fixed 0.5 below to 2.3 above the impact, so
        // tall mobs standing at the hit point are found; the distance check below trims the box to
        // a sphere.
        AABB damageBox = new AABB(
                impact.x - radius,
                impact.y - 0.5D,
                impact.z - radius,
                impact.x + radius,
                impact.y + 2.3D,
                impact.z + radius
        );

        Entity owner = this.getOwner();
        // With a living owner the damage is credited to it; otherwise it is plain fire damage.
        DamageSource damageSource = owner instanceof LivingEntity livingOwner
                ? this.damageSources().mobProjectile(this, livingOwner)
                : this.damageSources().onFire();

        List<LivingEntity> targets = this.level().getEntitiesOfClass(LivingEntity.class, damageBox, this::canDamageWithGigaFlame);
        for (LivingEntity target : targets) {
            Vec3 targetCenter = target.position().add(0.0D, target.getBbHeight() * 0.5D, 0.0D);
            double distance = targetCenter.distanceTo(impact);
            // Measured to the target's middle, with half its width as slack: a radius of 3 reaches
            // a 0.6-wide mob up to 3.3 blocks away.
            if (distance > radius + target.getBbWidth() * 0.5D) {
                continue;
            }

            // Damage drops off with distance, down to at most 65% less
            double falloff = 1.0D - Math.min(0.65D, distance / Math.max(1.0D, radius) * 0.35D);
            if (damage > 0.0D) {
                target.hurtServer(serverLevel, damageSource, (float) (damage * falloff));
            }
            if (fireSeconds > 0) {
                target.igniteForSeconds(fireSeconds);
            }
        }
    }

    private boolean canDamageWithGigaFlame(LivingEntity target) {
        if (!target.isAlive()) {
            return false;
        }

        Entity owner = this.getOwner();
        if (owner != null && (target == owner || target.isAlliedTo(owner))) {
            return false;
        }

        // Spectator and creative players are skipped; other players and mobs can be hit.
        return !(target instanceof Player player && (player.isSpectator() || player.isCreative()));
    }

    private void igniteRandomNearbyBlocks(ServerLevel serverLevel, Vec3 center) {
        // Needs both the mod switch and the mobGriefing game rule.
        if (!ZPBConfig.ENABLE_EXPLOSION_RANDOM_FIRE.get() || !serverLevel.getGameRules().get(GameRules.MOB_GRIEFING)) {
            return;
        }

        // Rounded up: a configured 2.5 scans out to radius 3, a 7-block cube.
        int radius = Mth.ceil(Math.max(0.0D, ZPBConfig.GIGA_FLAME_FIRE_PLACEMENT_RADIUS.get()));
        if (radius <= 0) {
            return;
        }

        int radiusSqr = radius * radius;
        BlockPos centerPos = BlockPos.containing(center);
        float baseChance = 0.34F;

        for (BlockPos mutablePos : BlockPos.betweenClosed(centerPos.offset(-radius, -radius, -radius), centerPos.offset(radius, radius, radius))) {
            int dx = mutablePos.getX() - centerPos.getX();
            int dy = mutablePos.getY() - centerPos.getY();
            int dz = mutablePos.getZ() - centerPos.getZ();
            int distanceSqr = dx * dx + dy * dy + dz * dz;
            // Trims the cube to a sphere of whole blocks.
            if (distanceSqr > radiusSqr) {
                continue;
            }

            // Fire is less likely the farther a block is from the center
            float distanceRatio = (float) Math.sqrt(distanceSqr) / Math.max(1.0F, radius);
            // Chance falls from 34% at the center to 0.34 × 0.45, about 15%, at the edge.
            float chance = baseChance * (1.0F - distanceRatio * 0.55F);
            if (this.random.nextFloat() > chance) {
                continue;
            }

            // betweenClosed reuses one mutable position, so it is copied before use.
            BlockPos firePos = mutablePos.immutable();
            if (!serverLevel.isEmptyBlock(firePos)) {
                continue;
            }

            // BaseFireBlock picks the fire variant for this spot, and canSurvive rejects positions
            // with no support.
            BlockState fireState = BaseFireBlock.getState(serverLevel, firePos);
            if (fireState.canSurvive(serverLevel, firePos)) {
                // Updates neighbours and sends the change to clients.
                serverLevel.setBlock(firePos, fireState, Block.UPDATE_ALL_IMMEDIATE);
            }
        }
    }

    private void spawnImpactParticles(ServerLevel serverLevel, Vec3 impact) {
        // Stacked rings of flame forming a rising spiral column
        for (int ring = 0; ring < 8; ring++) {
            // Ring 0 sits 0.12 above the impact with radius 0.2, and ring 7 sits 2.08 up with
            // radius 0.69; each ring holds 5, 6 or 7 points depending on ring % 3.
            double y = impact.y + 0.12D + ring * 0.28D;
            double radius = 0.2D + ring * 0.07D;
            int points = 5 + (ring % 3);
            // Each ring is turned 0.74 radians from the one below, forming the spiral, and
            // tickCount shifts the starting angle.
            double offset = this.tickCount * 0.31D + ring * 0.74D;
            for (int i = 0; i < points; i++) {
                double angle = offset + (Math.PI * 2.0D * i / points);
                double x = impact.x + Math.cos(angle) * radius;
                double z = impact.z + Math.sin(angle) * radius;
                serverLevel.sendParticles(ParticleTypes.FLAME, x, y, z, 1, 0.03D, 0.08D, 0.03D, 0.02D);
            }
        }
        serverLevel.sendParticles(ParticleTypes.SMOKE, impact.x, impact.y + 0.75D, impact.z, 14, 0.35D, 0.45D, 0.35D, 0.02D);
        serverLevel.sendParticles(ParticleTypes.LAVA, impact.x, impact.y + 0.18D, impact.z, 5, 0.25D, 0.12D, 0.25D, 0.0D);
    }

    @Override
    protected double getDefaultGravity() {
        // Light gravity: 0.01 per tick, so the shot droops only slightly.
        return 0.01F;
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        // Visible out to 96 blocks, compared against the squared distance passed in.
        double renderDistance = 96.0D;
        return distance < renderDistance * renderDistance;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Nothing is written while the launch point is unset; after loading, tick then starts the
        // range from wherever the projectile is on its first server tick.
        if (this.launchPosition != null) {
            output.putDouble(NBT_LAUNCH_X, this.launchPosition.x);
            output.putDouble(NBT_LAUNCH_Y, this.launchPosition.y);
            output.putDouble(NBT_LAUNCH_Z, this.launchPosition.z);
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // All three keys must be present, or the field keeps its current value; once presence is
        // checked the 0.0 fallbacks are never used.
        if (input.read(NBT_LAUNCH_X, Codec.DOUBLE).isPresent()
                && input.read(NBT_LAUNCH_Y, Codec.DOUBLE).isPresent()
                && input.read(NBT_LAUNCH_Z, Codec.DOUBLE).isPresent()) {
            this.launchPosition = new Vec3(
                    input.getDoubleOr(NBT_LAUNCH_X, 0.0D),
                    input.getDoubleOr(NBT_LAUNCH_Y, 0.0D),
                    input.getDoubleOr(NBT_LAUNCH_Z, 0.0D)
            );
        }
    }
}
