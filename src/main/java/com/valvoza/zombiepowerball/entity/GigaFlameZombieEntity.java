/*
 * Gives a zombie a charged ranged fire attack, run as a small state machine held in one synced
 * integer (idle, charging, releasing). On the server, tick counts the cooldown down, advances a
 * charge or release already in progress, and otherwise looks for a target every tenth tick; a
 * charge ends by firing a projectile and entering a short release pose. Clients never run that
 * logic: they read the synced state and draw particles (an arch of flame between the hands while
 * charging, hand flames while releasing). Hand and arch positions are derived from yaw alone, so
 * the server's projectile origin and the client's particles share the same geometry.
 */
package com.valvoza.zombiepowerball.entity;

import com.valvoza.zombiepowerball.config.ZPBConfig;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class GigaFlameZombieEntity extends Zombie {
    /**
     * Synced to clients so the particle code can tell which phase the server is in; the value is
     * one of the three STATE constants below.
     */
    private static final EntityDataAccessor<Integer> DATA_GIGA_FLAME_STATE =
        SynchedEntityData.defineId(GigaFlameZombieEntity.class, EntityDataSerializers.INT);
    private static final int STATE_IDLE = 0;
    private static final int STATE_CHARGING = 1;
    private static final int STATE_RELEASING = 2;
    private static final int ATTACK_CHECK_INTERVAL_TICKS = 10;
    private static final int DEFAULT_VISIBLE_CHARGE_TICKS = 120;
    private static final int MIN_VISIBLE_CHARGE_TICKS = 80;
    private static final int CANCELLED_COOLDOWN_TICKS = 40;
    private static final int RELEASE_POSE_TICKS = 16;
    private static final float GIGA_FLAME_PROJECTILE_SPEED = 1.25F;
    private static final int CHARGE_ARCH_STEPS = 18;
    private static final double CHARGE_HAND_SIDE_OFFSET = 1.05D;
    private static final double CHARGE_HAND_FORWARD_OFFSET = 0.18D;
    private static final double CHARGE_HAND_HEIGHT_OFFSET = 1.42D;
    private static final double CHARGE_ARCH_PEAK_FORWARD_OFFSET = 0.82D;
    private static final double CHARGE_ARCH_PEAK_HEIGHT_OFFSET = 1.38D;
    private static final double RELEASE_HAND_SIDE_OFFSET = 0.34D;
    private static final double RELEASE_HAND_FORWARD_OFFSET = 0.90D;
    private static final double RELEASE_HAND_HEIGHT_OFFSET = 1.28D;

    /**
     * Counts up while charging and is compared against the configured charge length; reset
     * whenever a charge starts, fires or is stopped.
     */
    private int gigaFlameChargeTicks;
    private int gigaFlameReleaseTicks;
    /**
     * Decremented on every server tick in any state, including during charge and release, so time
     * spent in the release pose uses up part of the cooldown.
     */
    private int gigaFlameCooldownTicks;
    /**
     * Stored as a UUID rather than an entity reference, so each charge tick re-resolves it and
     * treats a despawned or unloaded target as gone.
     */
    private UUID gigaFlameTargetUuid;

    public GigaFlameZombieEntity(EntityType<? extends GigaFlameZombieEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.createAttributes();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Registers the idle default; clients start idle until the server sends a change.
        builder.define(DATA_GIGA_FLAME_STATE, STATE_IDLE);
    }

    @Override
    public void tick() {
        // The base zombie tick runs first on both sides, so the zombie's own AI and movement run
        // before the flame logic adjusts navigation and velocity.
        super.tick();

        if (this.level().isClientSide()) {
            this.tickClientGigaFlameEffects();
            return;
        }

        if (this.gigaFlameCooldownTicks > 0) {
            this.gigaFlameCooldownTicks--;
        }

        // An active charge or release owns the whole tick, so no new target search happens until
        // the state returns to idle.
        if (this.isChargingGigaFlame()) {
            this.tickGigaFlameCharge();
            return;
        }

        if (this.isReleasingGigaFlame()) {
            this.tickGigaFlameRelease();
            return;
        }

        // The search runs only when the cooldown has reached zero and tickCount is a multiple of
        // 10, limiting entity scans to twice a second.
        if (this.gigaFlameCooldownTicks > 0 || this.tickCount % ATTACK_CHECK_INTERVAL_TICKS != 0) {
            return;
        }

        this.findGigaFlameTarget().ifPresent(this::startGigaFlameCharge);
    }

    public boolean isChargingGigaFlame() {
        return this.entityData.get(DATA_GIGA_FLAME_STATE) == STATE_CHARGING;
    }

    public boolean isReleasingGigaFlame() {
        return this.entityData.get(DATA_GIGA_FLAME_STATE) == STATE_RELEASING;
    }

    private void tickClientGigaFlameEffects() {
        if (this.isChargingGigaFlame()) {
            this.spawnClientGigaFlameArchParticles();
        } else if (this.isReleasingGigaFlame()) {
            this.spawnClientGigaFlameReleaseHandParticles();
        }
    }

    private void spawnClientGigaFlameArchParticles() {
        Vec3 leftHand = this.getApproximateHandPosition(-1.0D, CHARGE_HAND_SIDE_OFFSET, CHARGE_HAND_FORWARD_OFFSET, CHARGE_HAND_HEIGHT_OFFSET);
        Vec3 rightHand = this.getApproximateHandPosition(1.0D, CHARGE_HAND_SIDE_OFFSET, CHARGE_HAND_FORWARD_OFFSET, CHARGE_HAND_HEIGHT_OFFSET);
        Vec3 forward = this.getHorizontalForward();
        Vec3 right = new Vec3(forward.z, 0.0D, -forward.x);
        // The peak is the Bezier control point: midway between the hands, 0.82 forward and 1.38
        // up, bobbing by up to 0.10 with tickCount. The curve never reaches it; at t = 0.5 the
        // point is hand-midpoint plus half the offset, so the visible apex sits about 0.41 forward
        // and 0.69 up.
        Vec3 peak = leftHand.add(rightHand)
            .scale(0.5D)
            .add(forward.scale(CHARGE_ARCH_PEAK_FORWARD_OFFSET))
            .add(0.0D, CHARGE_ARCH_PEAK_HEIGHT_OFFSET + Mth.sin(this.tickCount * 0.14F) * 0.10D, 0.0D);

        // The offset vector passed for each hand points from that hand toward the other, so each
        // hand's flames drift inward toward the arch.
        this.spawnClientChargeHandFlames(leftHand, forward, right);
        this.spawnClientChargeHandFlames(rightHand, forward, right.scale(-1.0D));

        // The inclusive bound gives 19 points (t from 0 to 1 in steps of 1/18), so the arch
        // touches both hands.
        for (int i = 0; i <= CHARGE_ARCH_STEPS; i++) {
            double t = i / (double) CHARGE_ARCH_STEPS;
            // Quadratic Bezier point between the hands with the peak as control point.
            Vec3 first = leftHand.lerp(peak, t);
            Vec3 second = peak.lerp(rightHand, t);
            Vec3 point = first.lerp(second, t);
            // Zero at the hands and 0.16 at the middle (t = 0.5), so the two side strands split
            // apart only along the arch's centre.
            double archWidth = Math.sin(Math.PI * t) * 0.16D;

            this.spawnClientArchPoint(point, forward, 0.0D, 0.0D);
            this.spawnClientArchPoint(point.add(right.scale(archWidth)), forward, 0.05D, 0.03D);
            this.spawnClientArchPoint(point.add(right.scale(-archWidth)), forward, -0.05D, -0.02D);
            // Smoke at i = 0, 3, ..., 18, which is 7 of the 19 points.
            if (i % 3 == 0) {
                Vec3 smokePoint = point.add(forward.scale(-0.06D));
                this.level().addParticle(ParticleTypes.LARGE_SMOKE, smokePoint.x, smokePoint.y, smokePoint.z, 0.0D, 0.025D, 0.0D);
            }
        }

        // Lava appears at the control point, above the drawn curve, once every five ticks.
        if (this.tickCount % 5 == 0) {
            this.level().addParticle(ParticleTypes.LAVA, peak.x, peak.y, peak.z, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Spawns two jittered flames per call; three calls per arch point give 114 flame particles per
     * charging tick.
     */
    private void spawnClientArchPoint(Vec3 point, Vec3 forward, double forwardJitter, double yJitter) {
        Vec3 flamePoint = point.add(forward.scale(forwardJitter));
        for (int i = 0; i < 2; i++) {
            double jitterX = (this.random.nextDouble() - 0.5D) * 0.05D;
            double jitterY = (this.random.nextDouble() - 0.5D) * 0.06D + yJitter;
            double jitterZ = (this.random.nextDouble() - 0.5D) * 0.05D;
            this.level().addParticle(
                ParticleTypes.FLAME,
                flamePoint.x + jitterX,
                flamePoint.y + jitterY,
                flamePoint.z + jitterZ,
                forward.x * 0.015D,
                0.035D,
                forward.z * 0.015D
            );
        }
    }

    private void spawnClientChargeHandFlames(Vec3 handPosition, Vec3 forward, Vec3 outward) {
        for (int i = 0; i < 5; i++) {
            Vec3 point = handPosition
                .add(outward.scale(this.random.nextDouble() * 0.16D))
                .add(forward.scale(this.random.nextDouble() * 0.12D))
                .add(0.0D, (this.random.nextDouble() - 0.5D) * 0.12D, 0.0D);
            this.level().addParticle(
                ParticleTypes.FLAME,
                point.x,
                point.y,
                point.z,
                outward.x * 0.02D + forward.x * 0.015D,
                0.035D,
                outward.z * 0.02D + forward.z * 0.015D
            );
        }

        this.level().addParticle(ParticleTypes.SMOKE, handPosition.x, handPosition.y, handPosition.z, 0.0D, 0.025D, 0.0D);
    }

    private void spawnClientGigaFlameReleaseHandParticles() {
        // Release hand flames are drawn on even ticks only; smoke in spawnClientHandFlame needs
        // tickCount divisible by 4, so it appears on every second drawn tick.
        if (this.tickCount % 2 != 0) {
            return;
        }

        Vec3 leftHand = this.getApproximateHandPosition(-1.0D, RELEASE_HAND_SIDE_OFFSET, RELEASE_HAND_FORWARD_OFFSET, RELEASE_HAND_HEIGHT_OFFSET);
        Vec3 rightHand = this.getApproximateHandPosition(1.0D, RELEASE_HAND_SIDE_OFFSET, RELEASE_HAND_FORWARD_OFFSET, RELEASE_HAND_HEIGHT_OFFSET);
        Vec3 forward = this.getHorizontalForward();

        this.spawnClientHandFlame(leftHand, forward);
        this.spawnClientHandFlame(rightHand, forward);
    }

    private void spawnClientHandFlame(Vec3 handPosition, Vec3 forward) {
        Vec3 point = handPosition.add(forward.scale(this.random.nextDouble() * 0.25D));
        this.level().addParticle(
            ParticleTypes.FLAME,
            point.x,
            point.y,
            point.z,
            forward.x * 0.04D,
            0.02D,
            forward.z * 0.04D
        );
        if (this.tickCount % 4 == 0) {
            this.level().addParticle(
                ParticleTypes.SMOKE,
                point.x,
                point.y,
                point.z,
                forward.x * 0.02D,
                0.015D,
                forward.z * 0.02D
            );
        }
    }

    /**
     * The zombie's current AI target wins if it qualifies; otherwise the nearest eligible player
     * is picked.
     */
    private Optional<LivingEntity> findGigaFlameTarget() {
        LivingEntity currentTarget = this.getTarget();
        if (this.isValidGigaFlameTarget(currentTarget)) {
            return Optional.of(currentTarget);
        }

        double maxDistance = this.getMaxGigaFlameAttackDistance();
        // The search box is a cube inflated by the maximum distance, so its corners reach farther
        // than that distance; the validity filter below enforces the real spherical range.
        List<Player> candidates = this.level().getEntitiesOfClass(
            Player.class,
            this.getBoundingBox().inflate(maxDistance),
            player -> player.isAlive() && !player.isSpectator() && !player.isCreative()
        );

        return candidates.stream()
            .filter(this::isValidGigaFlameTarget)
            .min(Comparator.comparingDouble(this::distanceToSqr))
            .map(player -> player);
    }

    private boolean isValidGigaFlameTarget(LivingEntity target) {
        if (target == null || target == this || !target.isAlive()) {
            return false;
        }
        if (target instanceof Player player && (player.isSpectator() || player.isCreative())) {
            return false;
        }

        // Distances are compared squared to avoid a square root; a negative configured minimum is
        // treated as 0.
        double minDistance = Math.max(0.0D, ZPBConfig.GIGA_FLAME_MIN_ATTACK_DISTANCE.get());
        double maxDistance = this.getMaxGigaFlameAttackDistance();
        double distanceSqr = this.distanceToSqr(target);
        if (distanceSqr < minDistance * minDistance || distanceSqr > maxDistance * maxDistance) {
            return false;
        }

        // When the config does not require line of sight, any target in range passes. The check
        // applies only when a charge starts; tickGigaFlameCharge rechecks neither range nor sight.
        return !ZPBConfig.GIGA_FLAME_REQUIRE_LINE_OF_SIGHT_TO_START.get()
            || this.getSensing().hasLineOfSight(target);
    }

    /**
     * The maximum is raised to the minimum if configured lower. Example: min 4 and max 2 give max
     * 4, so only a target at exactly distance 4 passes isValidGigaFlameTarget.
     */
    private double getMaxGigaFlameAttackDistance() {
        double minDistance = Math.max(0.0D, ZPBConfig.GIGA_FLAME_MIN_ATTACK_DISTANCE.get());
        return Math.max(minDistance, ZPBConfig.GIGA_FLAME_MAX_ATTACK_DISTANCE.get());
    }

    private void startGigaFlameCharge(LivingEntity target) {
        this.gigaFlameChargeTicks = 0;
        this.gigaFlameReleaseTicks = 0;
        this.gigaFlameTargetUuid = target.getUUID();
        this.entityData.set(DATA_GIGA_FLAME_STATE, STATE_CHARGING);
        // Stopping navigation here and on every charge tick keeps the zombie planted while
        // charging.
        this.getNavigation().stop();
        this.setAggressive(true);
        // Pitch is random between 0.55 and 0.70.
        this.level().playSound(null, this.blockPosition(), SoundEvents.BLAZE_AMBIENT, SoundSource.HOSTILE, 0.7F, 0.55F + this.getRandom().nextFloat() * 0.15F);
    }

    private void tickGigaFlameCharge() {
        // Incremented before the comparison, so with the default 120 the shot fires on the 120th
        // charge tick.
        this.gigaFlameChargeTicks++;
        this.getNavigation().stop();
        // Keeps 12% of horizontal velocity each tick, so any knockback or drift dies out within a
        // few ticks.
        this.dampenHorizontalMovement(0.12D);

        LivingEntity target = this.getGigaFlameTarget();
        // Only a missing or dead target cancels the charge, which then sets the short fixed
        // cooldown.
        if (target == null || !target.isAlive()) {
            this.stopGigaFlameCharge(true);
            return;
        }

        this.getLookControl().setLookAt(target, 35.0F, 35.0F);
        if (this.gigaFlameChargeTicks < this.getConfiguredGigaFlameChargeTicks()) {
            return;
        }

        this.releaseGigaFlame(target);
    }

    private int getConfiguredGigaFlameChargeTicks() {
        int configuredTicks = ZPBConfig.GIGA_FLAME_CHARGE_TICKS.get();
        // Values at or below 80 are replaced by 120, not clamped to 80. Examples: config 60 gives
        // 120, 80 gives 120, 100 gives 100.
        return configuredTicks <= MIN_VISIBLE_CHARGE_TICKS ? DEFAULT_VISIBLE_CHARGE_TICKS : configuredTicks;
    }

    private LivingEntity getGigaFlameTarget() {
        if (this.gigaFlameTargetUuid == null || !(this.level() instanceof ServerLevel serverLevel)) {
            return null;
        }

        Entity entity = serverLevel.getEntity(this.gigaFlameTargetUuid);
        return entity instanceof LivingEntity livingEntity ? livingEntity : null;
    }

    private void releaseGigaFlame(LivingEntity target) {
        // Fires before clearing state, because the projectile needs the target that this method
        // receives.
        this.shootGigaFlameProjectile(target);

        this.gigaFlameChargeTicks = 0;
        this.gigaFlameReleaseTicks = 0;
        this.gigaFlameTargetUuid = null;
        this.entityData.set(DATA_GIGA_FLAME_STATE, STATE_RELEASING);
        // Set at the moment of release, so the 16-tick pose eats into it: with a configured 100,
        // 84 ticks remain when the pose ends. A configured value below 1 becomes 1.
        this.gigaFlameCooldownTicks = Math.max(1, ZPBConfig.GIGA_FLAME_COOLDOWN_TICKS.get());
    }

    private void tickGigaFlameRelease() {
        this.gigaFlameReleaseTicks++;
        this.getNavigation().stop();
        this.dampenHorizontalMovement(0.08D);

        // After 16 pose ticks the zombie returns to idle; the target search still waits for the
        // remaining cooldown.
        if (this.gigaFlameReleaseTicks >= RELEASE_POSE_TICKS) {
            this.entityData.set(DATA_GIGA_FLAME_STATE, STATE_IDLE);
            this.gigaFlameReleaseTicks = 0;
        }
    }

    private void dampenHorizontalMovement(double multiplier) {
        Vec3 movement = this.getDeltaMovement();
        this.setDeltaMovement(movement.x * multiplier, movement.y, movement.z * multiplier);
        // Marks the entity so the server sends the changed velocity to clients, keeping their view
        // of the dampened motion in step.
        this.hurtMarked = true;
    }

    private void shootGigaFlameProjectile(LivingEntity target) {
        if (!(this.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        Vec3 start = this.getGigaFlameReleaseOrigin();
        Vec3 aim = target.getEyePosition().subtract(start);
        // If the target's eyes coincide with the origin, the aim vector is nearly zero and has no
        // usable direction, so the zombie's look vector is used instead.
        Vec3 direction = aim.lengthSqr() > 1.0E-7D ? aim : this.getLookAngle();

        GigaFlameProjectileEntity projectile = new GigaFlameProjectileEntity(this.level(), this);
        // The projectile is placed at the hand midpoint with the zombie's rotation before shoot
        // sets its velocity; an inaccuracy of 0 gives no random spread.
        projectile.snapTo(start.x, start.y, start.z, this.getYRot(), this.getXRot());
        projectile.setLaunchPosition(start);
        projectile.shoot(direction.x, direction.y, direction.z, GIGA_FLAME_PROJECTILE_SPEED, 0.0F);
        serverLevel.addFreshEntity(projectile);
        serverLevel.playSound(null, this.blockPosition(), SoundEvents.BLAZE_SHOOT, SoundSource.HOSTILE, 1.0F, 0.65F + this.getRandom().nextFloat() * 0.18F);
    }

    /**
     * The two side offsets cancel, so this is the zombie's position plus 0.90 along the facing
     * direction and 1.28 up.
     */
    public Vec3 getGigaFlameReleaseOrigin() {
        Vec3 leftHand = this.getApproximateHandPosition(-1.0D, RELEASE_HAND_SIDE_OFFSET, RELEASE_HAND_FORWARD_OFFSET, RELEASE_HAND_HEIGHT_OFFSET);
        Vec3 rightHand = this.getApproximateHandPosition(1.0D, RELEASE_HAND_SIDE_OFFSET, RELEASE_HAND_FORWARD_OFFSET, RELEASE_HAND_HEIGHT_OFFSET);
        return leftHand.add(rightHand).scale(0.5D);
    }

    /**
     * The side argument is -1 or +1 and mirrors the point across the facing direction; pitch is
     * ignored, so hands stay level when the zombie looks up or down.
     */
    private Vec3 getApproximateHandPosition(double side, double sideOffset, double forwardOffset, double heightOffset) {
        Vec3 forward = this.getHorizontalForward();
        Vec3 right = new Vec3(forward.z, 0.0D, -forward.x);
        return this.position()
            .add(forward.scale(forwardOffset))
            .add(right.scale(side * sideOffset))
            .add(0.0D, heightOffset, 0.0D);
    }

    private Vec3 getHorizontalForward() {
        // Converts yaw in degrees to a unit vector in the horizontal plane. Example: yaw 0 gives
        // (0, 0, 1) and yaw 90 gives (-1, 0, 0).
        float yawRadians = this.getYRot() * ((float) Math.PI / 180.0F);
        return new Vec3(-Mth.sin(yawRadians), 0.0D, Mth.cos(yawRadians));
    }

    private void stopGigaFlameCharge(boolean cancelled) {
        this.entityData.set(DATA_GIGA_FLAME_STATE, STATE_IDLE);
        this.gigaFlameChargeTicks = 0;
        this.gigaFlameReleaseTicks = 0;
        this.gigaFlameTargetUuid = null;
        // A cancelled charge waits 40 ticks; the other branch uses the configured cooldown, at
        // least 1 tick.
        this.gigaFlameCooldownTicks = cancelled
            ? CANCELLED_COOLDOWN_TICKS
            : Math.max(1, ZPBConfig.GIGA_FLAME_COOLDOWN_TICKS.get());
    }
}
