package com.valvoza.zombiepowerball.entity;

import com.valvoza.zombiepowerball.config.ZPBConfig;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Fire projectile with a range and lifetime limit; it damages and ignites around where it hits.
 */
public class GigaFlameProjectileEntity extends ThrowableProjectile {
    private static final String NBT_LAUNCH_X = "GigaFlameLaunchX";
    private static final String NBT_LAUNCH_Y = "GigaFlameLaunchY";
    private static final String NBT_LAUNCH_Z = "GigaFlameLaunchZ";
    private static final int MAX_LIFETIME_TICKS = 160;
    private static final int MAX_TRAIL_STEPS = 42;
    private static final double TRAIL_STEP_DISTANCE = 0.7D;
    private static final double TRAIL_MAX_DISTANCE = 40.0D;
    private static final double BODY_PARTICLE_OFFSET = 0.14D;

    @Nullable
    private Vec3 launchPosition;

    public GigaFlameProjectileEntity(EntityType<? extends GigaFlameProjectileEntity> entityType, Level level) {
        super(entityType, level);
        // Set in both constructors so the projectile is never set burning.
        this.f_19811_ = true;
    }

    public GigaFlameProjectileEntity(Level level, LivingEntity owner) {
        super(ModEntityTypes.GIGA_FLAME_PROJECTILE.get(), owner, level);
        this.f_19811_ = true;
        // Records where it started so range is measured from the spawn point.
        this.launchPosition = this.m_20182_();
    }

    @Override
    protected void m_8097_() {
    }

    public void setLaunchPosition(Vec3 launchPosition) {
        this.launchPosition = launchPosition;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The superclass tick may already have discarded it on a hit.
        if (this.m_213877_()) {
            return;
        }

        // Particles, range checks and impact run on the server only.
        if (this.m_9236_().f_46443_) {
            return;
        }

        // Covers projectiles built with the type-only constructor that were never given a launch
        // position.
        if (this.launchPosition == null) {
            this.launchPosition = this.m_20182_();
        }

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            spawnServerTrailParticles(serverLevel);
            spawnServerBodyParticles(serverLevel);
        }

        // Ends the flight after 160 ticks or once it passes the configured range, whichever comes
        // first.
        if (this.f_19797_ > MAX_LIFETIME_TICKS || hasExceededConfiguredRange()) {
            impactAndDiscard(this.m_20182_());
        }
    }

    private boolean hasExceededConfiguredRange() {
        if (this.launchPosition == null) {
            return false;
        }

        // Range is clamped to at least 1 block and compared squared to avoid a square root.
        double maxRange = Math.max(1.0D, ZPBConfig.GIGA_FLAME_RANGE.get());
        return this.launchPosition.m_82557_(this.m_20182_()) >= maxRange * maxRange;
    }

    // Draws a particle beam from the owner's release point to the projectile
    private void spawnServerTrailParticles(ServerLevel serverLevel) {
        // Nothing is drawn once the owner is gone.
        Vec3 trailStart = getOwnerTrailStart();
        if (trailStart == null) {
            return;
        }

        Vec3 ballPosition = this.m_20182_();
        double length = trailStart.m_82554_(ballPosition);
        // Skips a beam that is too short to show or longer than 40 blocks.
        if (length < 0.35D || length > TRAIL_MAX_DISTANCE) {
            return;
        }

        // One step per 0.7 blocks, between 1 and 42; for example 10 blocks gives 15 steps.
        int steps = Mth.m_14045_((int) Math.ceil(length / TRAIL_STEP_DISTANCE), 1, MAX_TRAIL_STEPS);
        Vec3 horizontalOffset = ballPosition.m_82546_(trailStart).m_82541_();
        // Runs to steps inclusive so both ends of the line get a particle.
        for (int i = 0; i <= steps; i++) {
            double t = i / (double) steps;
            Vec3 point = trailStart.m_165921_(ballPosition, t);

            serverLevel.m_8767_(ParticleTypes.f_123744_, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.045D, 0.055D, 0.045D, 0.012D);
            // Smoke only every fourth point, pulled slightly back along the flight direction.
            if (i % 4 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_123762_,
                        point.f_82479_ - horizontalOffset.f_82479_ * 0.04D,
                        point.f_82480_,
                        point.f_82481_ - horizontalOffset.f_82481_ * 0.04D,
                        1, 0.035D, 0.035D, 0.035D, 0.004D);
            }
        }
    }

    @Nullable
    private Vec3 getOwnerTrailStart() {
        Entity owner = this.m_19749_();
        if (owner == null || owner.m_213877_()) {
            return null;
        }

        if (owner instanceof GigaFlameZombieEntity gigaFlameZombie) {
            return gigaFlameZombie.getGigaFlameReleaseOrigin();
        }

        // Other owners: a point just below eye height.
        return owner.m_146892_().m_82520_(0.0D, -0.2D, 0.0D);
    }

    private void spawnServerBodyParticles(ServerLevel serverLevel) {
        serverLevel.m_8767_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 5, BODY_PARTICLE_OFFSET, BODY_PARTICLE_OFFSET, BODY_PARTICLE_OFFSET, 0.025D);
        // Smoke every second tick and a third effect every fifth tick keep the particle count
        // down.
        if (this.f_19797_ % 2 == 0) {
            serverLevel.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2, 0.12D, 0.12D, 0.12D, 0.008D);
        }
        if (this.f_19797_ % 5 == 0) {
            serverLevel.m_8767_(ParticleTypes.f_123756_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 0.08D, 0.08D, 0.08D, 0.0D);
        }
    }

    @Override
    protected boolean m_5603_(Entity entity) {
        Entity owner = this.m_19749_();
        // Never hits its owner or anything allied with the owner.
        if (owner != null && (entity == owner || entity.m_7307_(owner))) {
            return false;
        }
        return super.m_5603_(entity);
    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        super.m_6532_(hitResult);

        // Misses are ignored, and impact runs only on the server.
        if (!this.m_9236_().f_46443_ && hitResult.m_6662_() != HitResult.Type.MISS) {
            impactAndDiscard(hitResult.m_82450_());
        }
    }

    private void impactAndDiscard(Vec3 impactPosition) {
        // Guards against a second impact in the same tick from both a hit and a range or lifetime
        // end.
        if (this.m_213877_()) {
            return;
        }

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            damageEntitiesAroundImpact(impactPosition);
            igniteRandomNearbyBlocks(serverLevel, impactPosition);
            spawnImpactParticles(serverLevel, impactPosition);
            serverLevel.m_6263_(null, impactPosition.f_82479_, impactPosition.f_82480_, impactPosition.f_82481_,
                    SoundEvents.f_11874_, SoundSource.HOSTILE,
                    1.0F, 0.75F + this.f_19796_.m_188501_() * 0.2F);
        }

        // Discarded even when the level is not a server level.
        this.m_146870_();
    }

    private void damageEntitiesAroundImpact(Vec3 impact) {
        // Config values are clamped: radius at least 0.1 and damage and fire time not below zero.
        double radius = Math.max(0.1D, ZPBConfig.GIGA_FLAME_DAMAGE_RADIUS.get());
        double damage = Math.max(0.0D, ZPBConfig.GIGA_FLAME_DAMAGE.get());
        int fireSeconds = Math.max(0, ZPBConfig.GIGA_FLAME_FIRE_SECONDS.get());
        // The box reaches 0.5 below and 2.3 above the impact, so mobs standing on a hit block are
        // caught.
        AABB damageBox = new AABB(
                impact.f_82479_ - radius,
                impact.f_82480_ - 0.5D,
                impact.f_82481_ - radius,
                impact.f_82479_ + radius,
                impact.f_82480_ + 2.3D,
                impact.f_82481_ + radius
        );

        Entity owner = this.m_19749_();
        DamageSource damageSource = owner instanceof LivingEntity livingOwner
                ? this.m_269291_().m_269299_(this, livingOwner)
                : this.m_269291_().m_269549_();

        // The box only narrows the search; the distance test below trims it to a sphere.
        List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, damageBox, this::canDamageWithGigaFlame);
        for (LivingEntity target : targets) {
            Vec3 targetCenter = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.5D, 0.0D);
            double distance = targetCenter.m_82554_(impact);
            // Half the target's width is added so large mobs are hit at their edge.
            if (distance > radius + target.m_20205_() * 0.5D) {
                continue;
            }

            // Damage drops off with distance, down to at most 65% less
            double falloff = 1.0D - Math.min(0.65D, distance / Math.max(1.0D, radius) * 0.35D);
            if (damage > 0.0D) {
                target.m_6469_(damageSource, (float) (damage * falloff));
            }
            if (fireSeconds > 0) {
                target.m_20254_(fireSeconds);
            }
        }
    }

    private boolean canDamageWithGigaFlame(LivingEntity target) {
        if (!target.m_6084_()) {
            return false;
        }

        Entity owner = this.m_19749_();
        if (owner != null && (target == owner || target.m_7307_(owner))) {
            return false;
        }

        // Spectators and creative players are skipped.
        return !(target instanceof Player player && (player.m_5833_() || player.m_7500_()));
    }

    private void igniteRandomNearbyBlocks(ServerLevel serverLevel, Vec3 center) {
        // Needs both the mod switch and the fire spread game rule.
        if (!ZPBConfig.ENABLE_EXPLOSION_RANDOM_FIRE.get() || !serverLevel.m_46469_().m_46207_(GameRules.f_46132_)) {
            return;
        }

        // The radius is rounded up to whole blocks; a zero radius places no fire.
        int radius = Mth.m_14165_(Math.max(0.0D, ZPBConfig.GIGA_FLAME_FIRE_PLACEMENT_RADIUS.get()));
        if (radius <= 0) {
            return;
        }

        int radiusSqr = radius * radius;
        BlockPos centerPos = BlockPos.m_274446_(center);
        RandomSource random = this.f_19796_;
        float baseChance = 0.34F;

        // Scans the cube and keeps only positions inside the sphere.
        for (BlockPos mutablePos : BlockPos.m_121940_(centerPos.m_7918_(-radius, -radius, -radius), centerPos.m_7918_(radius, radius, radius))) {
            int dx = mutablePos.m_123341_() - centerPos.m_123341_();
            int dy = mutablePos.m_123342_() - centerPos.m_123342_();
            int dz = mutablePos.m_123343_() - centerPos.m_123343_();
            int distanceSqr = dx * dx + dy * dy + dz * dz;
            if (distanceSqr > radiusSqr) {
                continue;
            }

            // Fire is less likely the farther a block is from the center
            float distanceRatio = (float) Math.sqrt(distanceSqr) / Math.max(1.0F, radius);
            // Chance drops from 34% at the center to about 15% at the edge.
            float chance = baseChance * (1.0F - distanceRatio * 0.55F);
            if (random.m_188501_() > chance) {
                continue;
            }

            // Immutable copy, since the loop reuses one mutable position.
            BlockPos firePos = mutablePos.m_7949_();
            if (!serverLevel.m_46859_(firePos)) {
                continue;
            }

            BlockState fireState = BaseFireBlock.m_49245_(serverLevel, firePos);
            if (fireState.m_60710_(serverLevel, firePos)) {
                // Flag 11 updates neighbours and sends the change to clients.
                serverLevel.m_7731_(firePos, fireState, 11);
            }
        }
    }

    private void spawnImpactParticles(ServerLevel serverLevel, Vec3 impact) {
        // Stacked rings of flame forming a rising spiral column
        for (int ring = 0; ring < 8; ring++) {
            double y = impact.f_82480_ + 0.12D + ring * 0.28D;
            double radius = 0.2D + ring * 0.07D;
            // Five to seven points per ring; rings widen and rise with height.
            int points = 5 + (ring % 3);
            // Depends on tick count so each impact's spiral starts at a different angle.
            double offset = this.f_19797_ * 0.31D + ring * 0.74D;
            for (int i = 0; i < points; i++) {
                double angle = offset + (Math.PI * 2.0D * i / points);
                double x = impact.f_82479_ + Math.cos(angle) * radius;
                double z = impact.f_82481_ + Math.sin(angle) * radius;
                serverLevel.m_8767_(ParticleTypes.f_123744_, x, y, z, 1, 0.03D, 0.08D, 0.03D, 0.02D);
            }
        }
        serverLevel.m_8767_(ParticleTypes.f_123762_, impact.f_82479_, impact.f_82480_ + 0.75D, impact.f_82481_, 14, 0.35D, 0.45D, 0.35D, 0.02D);
        serverLevel.m_8767_(ParticleTypes.f_123756_, impact.f_82479_, impact.f_82480_ + 0.18D, impact.f_82481_, 5, 0.25D, 0.12D, 0.25D, 0.0D);
    }

    @Override
    protected float m_7139_() {
        // Very low gravity keeps the flight nearly straight.
        return 0.01F;
    }

    @Override
    public boolean m_6783_(double distance) {
        // Visible up to 96 blocks; the distance passed in is already squared.
        double renderDistance = 96.0D;
        return distance < renderDistance * renderDistance;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (this.launchPosition != null) {
            tag.m_128347_(NBT_LAUNCH_X, this.launchPosition.f_82479_);
            tag.m_128347_(NBT_LAUNCH_Y, this.launchPosition.f_82480_);
            tag.m_128347_(NBT_LAUNCH_Z, this.launchPosition.f_82481_);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Restored only when all three axes are stored, otherwise the next tick resets it to the
        // current position.
        if (tag.m_128441_(NBT_LAUNCH_X) && tag.m_128441_(NBT_LAUNCH_Y) && tag.m_128441_(NBT_LAUNCH_Z)) {
            this.launchPosition = new Vec3(
                    tag.m_128459_(NBT_LAUNCH_X),
                    tag.m_128459_(NBT_LAUNCH_Y),
                    tag.m_128459_(NBT_LAUNCH_Z)
            );
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // The Forge spawn packet is needed for a modded entity type to appear on clients.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
