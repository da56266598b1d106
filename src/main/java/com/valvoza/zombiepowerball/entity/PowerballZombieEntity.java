/*
 * Gives a zombie a charged ranged attack that runs on the server; clients only draw particles from
 * three synced values. Every tenth tick, once the cooldown has run out, it looks for a target: its
 * current target when that is not a player or villager and the config allows it, otherwise the
 * nearest valid player in range. Starting a charge stores the target and start height, turns
 * gravity off and picks a random final orb size. Later ticks float it upward and grow the orb, and
 * when the orb reaches its final size it throws a projectile and ends the charge. Ending a charge
 * restores gravity and starts fall protection and a cooldown, while
 * grantPowerballExplosionProtection opens separate explosion and fire windows.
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
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * A zombie variant that can charge an orb up to a size between two configurable sizes and throw it at a target.
 */
public class PowerballZombieEntity extends Zombie {
    private static final EntityDataAccessor<Boolean> DATA_CHARGING =
            SynchedEntityData.defineId(PowerballZombieEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Current orb size, 0 while idle; starts at INITIAL_ORB_SIZE and grows each charge tick, and
     * also sets the orb height and particle radius.
     */
    private static final EntityDataAccessor<Float> DATA_ORB_SIZE =
            SynchedEntityData.defineId(PowerballZombieEntity.class, EntityDataSerializers.FLOAT);

    /**
     * Final size picked at charge start; the throw happens once the current size reaches it.
     */
    private static final EntityDataAccessor<Float> DATA_TARGET_ORB_SIZE =
            SynchedEntityData.defineId(PowerballZombieEntity.class, EntityDataSerializers.FLOAT);

    private static final String NBT_CHARGING = "PowerballCharging";
    private static final float INITIAL_ORB_SIZE = 0.25F;
    /**
     * Target search runs only when tickCount is a multiple of this, so at most twice a second at
     * 20 ticks per second.
     */
    private static final int CHARGE_CHECK_INTERVAL_TICKS = 10;
    private static final int POWERBALL_COOLDOWN_TICKS = 100;
    /**
     * Fall-damage immunity started when a charge ends; landing cuts it short.
     */
    private static final int POWERBALL_FALL_PROTECTION_TICKS = 80;
    private static final double FLOAT_UP_SPEED = 0.05D;
    private static final float POWERBALL_PROJECTILE_SPEED = 1.5F;

    private int chargeTicks;
    private int powerballCooldownTicks;
    /**
     * These countdowns drop by one each server tick; a positive value means that protection is
     * active.
     */
    private int powerballFallProtectionTicks;
    private int powerballExplosionProtectionTicks;
    private int powerballFireProtectionTicks;
    /**
     * Base for the float ceiling, which is this value plus MAX_FLOAT_HEIGHT.
     */
    private double chargeStartY;
    /**
     * The target is held by UUID and looked up again each tick, so a target that can no longer be
     * found ends the charge.
     */
    private UUID chargeTargetUuid;

    public PowerballZombieEntity(EntityType<? extends PowerballZombieEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.createAttributes();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_CHARGING, false);
        builder.define(DATA_ORB_SIZE, 0.0F);
        builder.define(DATA_TARGET_ORB_SIZE, 0.0F);
    }

    @Override
    public void tick() {
        super.tick();

        // All charge logic and counters run only on the server; the client returns after drawing
        // effects.
        if (level().isClientSide()) {
            tickClientPowerballEffects();
            return;
        }

        if (powerballCooldownTicks > 0) {
            powerballCooldownTicks--;
        }

        // Protection countdowns run before the charge branch, so they keep ticking while charging.
        tickPowerballFallProtection();
        tickPowerballDamageProtection();

        // Returning here means no new target search can run during a charge.
        if (isChargingPowerball()) {
            tickPowerballCharge();
            return;
        }

        // Example: at tickCount 37 no search runs; at 40, 40 % 10 == 0, so a search runs if the
        // cooldown is zero.
        if (powerballCooldownTicks <= 0 && tickCount % CHARGE_CHECK_INTERVAL_TICKS == 0) {
            findPowerballTarget().ifPresent(this::startPowerballCharge);
        }
    }

    public boolean isChargingPowerball() {
        return entityData.get(DATA_CHARGING);
    }

    public float getPowerballOrbSize() {
        return entityData.get(DATA_ORB_SIZE);
    }

    public float getTargetPowerballOrbSize() {
        return entityData.get(DATA_TARGET_ORB_SIZE);
    }

    /**
     * The orb's bottom stays 0.75 above the hitbox top as it grows. Example: height 1.95 and size
     * 1.0 give 1.95 + 0.75 + 0.5 = 3.2.
     */
    public float getPowerballOrbYOffset() {
        return getBbHeight() + 0.75F + getPowerballOrbSize() * 0.5F;
    }

    private void tickClientPowerballEffects() {
        tickClientAmbientPowerballEffects();

        if (!isChargingPowerball()) {
            return;
        }

        float orbSize = getPowerballOrbSize();
        // Nothing is drawn until the orb has size, and only on even ticks.
        if (orbSize <= 0.0F || tickCount % 2 != 0) {
            return;
        }

        double centerY = getY() + getPowerballOrbYOffset();
        // Ring radius follows the orb with a floor of 0.25; size 2.0 gives 0.9.
        double radius = Math.max(0.25D, orbSize * 0.45D);
        // Adding the entity id shifts the phase, so nearby zombies do not orbit in step.
        double angle = tickCount * 0.42D + getId() * 0.73D;

        double x = getX() + Math.cos(angle) * radius;
        // The vertical wobble runs at 0.7 of the horizontal frequency, so the path is not a flat
        // ring.
        double y = centerY + Math.sin(angle * 0.7D) * Math.max(0.10D, orbSize * 0.22D);
        double z = getZ() + Math.sin(angle) * radius;

        level().addParticle(ParticleTypes.SNOWFLAKE, x, y, z, 0.0D, 0.02D, 0.0D);

        // Because 8 is even, these sparks only fall on ticks that already passed the even-tick
        // check, opposite the snowflake.
        if (tickCount % 8 == 0) {
            double oppositeAngle = angle + Math.PI;
            double sparkX = getX() + Math.cos(oppositeAngle) * radius;
            double sparkZ = getZ() + Math.sin(oppositeAngle) * radius;
            level().addParticle(ParticleTypes.END_ROD, sparkX, centerY, sparkZ, 0.0D, 0.025D, 0.0D);
        }
    }

    private void tickClientAmbientPowerballEffects() {
        // The ambient effect is drawn every 12 ticks whether or not the zombie is charging, at 78%
        // of hitbox height.
        if (tickCount % 12 != 0) {
            return;
        }

        double angle = tickCount * 0.25D + getId() * 0.67D;
        double radius = 0.38D;
        double x = getX() + Math.cos(angle) * radius;
        double y = getY() + getBbHeight() * 0.78D;
        double z = getZ() + Math.sin(angle) * radius;

        level().addParticle(ParticleTypes.SNOWFLAKE, x, y, z, 0.0D, 0.012D, 0.0D);

        // 48 is a multiple of 12, so every fourth ambient particle also gets a spark.
        if (tickCount % 48 == 0) {
            double sparkAngle = angle + Math.PI;
            double sparkX = getX() + Math.cos(sparkAngle) * 0.28D;
            double sparkY = getY() + getBbHeight() * 0.65D;
            double sparkZ = getZ() + Math.sin(sparkAngle) * 0.28D;
            level().addParticle(ParticleTypes.END_ROD, sparkX, sparkY, sparkZ, 0.0D, 0.010D, 0.0D);
        }
    }

    private Optional<LivingEntity> findPowerballTarget() {
        // A valid current non-player target wins even if a player is closer; players are searched
        // only when it fails.
        Optional<LivingEntity> currentTarget = findCurrentNonPlayerNonVillagerPowerballTarget();
        if (currentTarget.isPresent()) {
            return currentTarget;
        }

        return findPlayerPowerballTarget().map(player -> player);
    }

    private Optional<Player> findPlayerPowerballTarget() {
        double minDistance = getMinAttackDistance();
        double maxDistance = getMaxAttackDistance(minDistance);

        // The box inflated by maxDistance is a coarse cube; the exact spherical range is checked
        // in isValidPowerballTarget.
        List<Player> candidates = level().getEntitiesOfClass(
                Player.class,
                getBoundingBox().inflate(maxDistance),
                player -> player.isAlive()
                        && !player.isSpectator()
                        && !player.isCreative()
        );

        return candidates.stream()
                .filter(player -> isValidPowerballTarget(player, minDistance, maxDistance))
                .min(Comparator.comparingDouble(this::distanceToSqr));
    }

    private Optional<LivingEntity> findCurrentNonPlayerNonVillagerPowerballTarget() {
        if (!ZPBConfig.ENABLE_POWERBALL_AGAINST_NON_PLAYER_NON_VILLAGER_TARGETS.get()) {
            return Optional.empty();
        }

        LivingEntity target = getTarget();
        // Villagers are rejected here and the other search only returns players, so neither path
        // ever picks a villager.
        if (target == null || target instanceof Player || target instanceof AbstractVillager) {
            return Optional.empty();
        }

        // With this flag set, the minimum becomes zero, so a target right next to the zombie is
        // still valid.
        double minDistance = ZPBConfig.IGNORE_MIN_ATTACK_DISTANCE_FOR_NON_PLAYER_NON_VILLAGER_TARGETS.get()
                ? 0.0D
                : getMinAttackDistance();
        double maxDistance = getMaxAttackDistance(minDistance);

        return isValidPowerballTarget(target, minDistance, maxDistance)
                ? Optional.of(target)
                : Optional.empty();
    }

    private double getMinAttackDistance() {
        return Math.max(0.0D, ZPBConfig.MIN_ATTACK_DISTANCE.get());
    }

    /**
     * The maximum is at least 1 and never below the minimum. Example: minimum 8 with a configured
     * maximum of 5 gives a maximum of 8.
     */
    private double getMaxAttackDistance(double minDistance) {
        double configuredMaxDistance = Math.max(1.0D, ZPBConfig.MAX_ATTACK_DISTANCE.get());
        return Math.max(minDistance, configuredMaxDistance);
    }

    private boolean isValidPowerballTarget(LivingEntity target, double minDistance, double maxDistance) {
        if (target == null || target == this || !target.isAlive()) {
            return false;
        }

        if (target instanceof Player player && (player.isSpectator() || player.isCreative())) {
            return false;
        }

        double distanceSqr = distanceToSqr(target);
        // Squared comparison avoids a square root; minimum 4 and maximum 16 accept squared
        // distances from 16 to 256.
        if (distanceSqr < minDistance * minDistance || distanceSqr > maxDistance * maxDistance) {
            return false;
        }

        return !ZPBConfig.REQUIRE_LINE_OF_SIGHT_TO_START_CHARGE.get() || getSensing().hasLineOfSight(target);
    }

    private void startPowerballCharge(LivingEntity target) {
        // Navigation is stopped and gravity turned off below, so the zombie hovers where it
        // started.
        chargeTicks = 0;
        chargeStartY = getY();
        chargeTargetUuid = target.getUUID();
        entityData.set(DATA_CHARGING, true);
        entityData.set(DATA_ORB_SIZE, INITIAL_ORB_SIZE);
        // The final size is fixed once here, so the charge length depends on this roll and the
        // growth rate.
        entityData.set(DATA_TARGET_ORB_SIZE, precomputeTargetOrbSize());
        getNavigation().stop();
        setNoGravity(true);
        fallDistance = 0.0D;
        // Leftover fall protection is cleared while hovering; stopPowerballCharge starts it again.
        powerballFallProtectionTicks = 0;
    }

    /**
     * Precompute a biased random target orb size in [minSize, maxSize]. With a bias above 1, sizes near
     * the maximum are rare:
     * size = min + (max-min) * pow(random, bias).
     */
    private float precomputeTargetOrbSize() {
        double minSize = Math.max(0.10D, ZPBConfig.MIN_THROWABLE_ORB_SIZE.get());
        double maxSize = Math.max(minSize, ZPBConfig.MAX_ORB_SIZE.get());
        // Bias is floored at 0.10; a bias below 1 favours large sizes. Example: min 1, max 3, bias
        // 2, random 0.5 gives 1 + 2 * 0.25 = 1.5.
        double bias = Math.max(0.10D, ZPBConfig.THROW_SIZE_BIAS.get());
        double random = getRandom().nextDouble();
        double biasedRandom = Math.pow(random, bias);
        return (float) (minSize + (maxSize - minSize) * biasedRandom);
    }

    private void tickPowerballCharge() {
        chargeTicks++;
        // Fall distance is zeroed every tick, so hovering builds none.
        fallDistance = 0.0D;
        getNavigation().stop();

        LivingEntity target = getChargeTarget();
        // A missing or dead target cancels the charge, which sets the short 20-tick cooldown.
        if (target == null || !target.isAlive()) {
            stopPowerballCharge(true);
            return;
        }

        getLookControl().setLookAt(target, 30.0F, 30.0F);
        floatWhileCharging();
        growPowerballOrb();

        // growPowerballOrb clamps to the final size, so the sizes become exactly equal and the
        // throw fires on that tick.
        if (getPowerballOrbSize() >= getTargetPowerballOrbSize()) {
            onPowerballReady(target);
        }
    }

    private LivingEntity getChargeTarget() {
        if (chargeTargetUuid == null) {
            return null;
        }

        // A UUID lookup needs a ServerLevel; any other level returns null, which cancels the
        // charge.
        if (level() instanceof ServerLevel serverLevel) {
            Entity entity = serverLevel.getEntity(chargeTargetUuid);
            return entity instanceof LivingEntity livingEntity ? livingEntity : null;
        }

        return null;
    }

    private void floatWhileCharging() {
        double maxFloatY = chargeStartY + Math.max(0.0D, ZPBConfig.MAX_FLOAT_HEIGHT.get());
        // Below the ceiling it rises at FLOAT_UP_SPEED; at or above it, vertical speed is zero,
        // and with gravity off it holds that height. Horizontal speed is cut to 10% each tick.
        double yMovement = getY() < maxFloatY ? FLOAT_UP_SPEED : 0.0D;
        Vec3 movement = getDeltaMovement();
        setDeltaMovement(movement.x * 0.10D, yMovement, movement.z * 0.10D);
        // Marks the new velocity so the server sends it to clients.
        hurtMarked = true;
    }

    private void growPowerballOrb() {
        float currentSize = getPowerballOrbSize();
        float targetSize = getTargetPowerballOrbSize();
        // Growth is floored at 0.001 so a zero or negative config still finishes. Example: from
        // 0.25 to 1.0 at 0.05 per tick takes 15 ticks.
        float growthPerTick = Math.max(
                0.001F,
                ZPBConfig.ORB_GROWTH_PER_TICK.get().floatValue()
        );
        float nextSize = Math.min(targetSize, currentSize + growthPerTick);
        entityData.set(DATA_ORB_SIZE, nextSize);
    }

    private void onPowerballReady(LivingEntity target) {
        // The orb size must be read before stopPowerballCharge resets it to zero.
        throwPowerballAt(target, getPowerballOrbSize());
        stopPowerballCharge(false);
    }

    private void throwPowerballAt(LivingEntity target, float orbSize) {
        if (!(level() instanceof ServerLevel serverLevel)) {
            return;
        }

        Vec3 spawnPosition = position().add(0.0D, getPowerballOrbYOffset(), 0.0D);
        Vec3 targetPosition = target.getEyePosition();
        // Aims from the orb's centre at the target's eyes.
        Vec3 direction = targetPosition.subtract(spawnPosition);

        // A near-zero vector has no usable direction, so the zombie's look direction is used.
        if (direction.lengthSqr() < 1.0E-7D) {
            direction = getLookAngle();
        }

        PowerballProjectileEntity projectile = new PowerballProjectileEntity(level(), this, orbSize);
        projectile.snapTo(spawnPosition.x, spawnPosition.y, spawnPosition.z, getYRot(), getXRot());
        projectile.shoot(direction.x, direction.y, direction.z, POWERBALL_PROJECTILE_SPEED, 0.0F);
        serverLevel.addFreshEntity(projectile);
        // A null player lets every nearby player hear it; the pitch falls between 0.55 and 0.75.
        serverLevel.playSound(
                null,
                blockPosition(),
                SoundEvents.SNOWBALL_THROW,
                SoundSource.HOSTILE,
                1.0F,
                0.55F + getRandom().nextFloat() * 0.2F
        );
    }

    private void tickPowerballFallProtection() {
        if (powerballFallProtectionTicks <= 0) {
            return;
        }

        // Landing ends protection at once, so it only covers the drop right after a charge.
        if (onGround()) {
            powerballFallProtectionTicks = 0;
            return;
        }

        powerballFallProtectionTicks--;
    }

    /**
     * Explosion protection is intentionally time-limited. It protects the caster only while
     * its own Powerball explosion is resolving, then allows TNT/creepers to hurt it again.
     */
    private void tickPowerballDamageProtection() {
        if (powerballExplosionProtectionTicks > 0) {
            powerballExplosionProtectionTicks--;
        }

        if (powerballFireProtectionTicks > 0) {
            powerballFireProtectionTicks--;
            // Fire is put out on every tick of the fire window.
            clearFire();
        }
    }

    /**
     * Called when a Powerball owned by this zombie explodes.
     */
    public void grantPowerballExplosionProtection() {
        int explosionProtectionTicks = Math.max(0, ZPBConfig.SELF_EXPLOSION_PROTECTION_TICKS_AFTER_POWERBALL_EXPLOSION.get());
        int fireProtectionTicks = Math.max(0, ZPBConfig.FIRE_PROTECTION_TICKS_AFTER_POWERBALL_EXPLOSION.get());

        // Taking the max keeps a longer remaining window when a later explosion grants a shorter
        // one.
        powerballExplosionProtectionTicks = Math.max(powerballExplosionProtectionTicks, explosionProtectionTicks);
        powerballFireProtectionTicks = Math.max(powerballFireProtectionTicks, fireProtectionTicks);

        if (fireProtectionTicks > 0) {
            clearFire();
        }
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource damageSource, float amount) {
        // Returning false skips the damage, and any fire is put out as well.
        if (shouldIgnorePowerballProtectedDamage(damageSource)) {
            clearFire();
            return false;
        }

        return super.hurtServer(level, damageSource, amount);
    }

    private boolean shouldIgnorePowerballProtectedDamage(DamageSource damageSource) {
        if (damageSource == null) {
            return false;
        }

        // Each window covers only its own damage tag; all other damage passes through.
        if (powerballExplosionProtectionTicks > 0 && damageSource.is(DamageTypeTags.IS_EXPLOSION)) {
            return true;
        }

        return powerballFireProtectionTicks > 0 && damageSource.is(DamageTypeTags.IS_FIRE);
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource damageSource) {
        // During the window, fall damage is skipped and the stored distance is reset.
        if (powerballFallProtectionTicks > 0) {
            this.fallDistance = 0.0D;
            return false;
        }

        return super.causeFallDamage(fallDistance, damageMultiplier, damageSource);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Only the charging flag is saved; orb sizes, target and counters are not.
        output.putBoolean(NBT_CHARGING, isChargingPowerball());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // The charge itself is not saved, but the no-gravity flag is, so a charge cut off by a save
        // is cancelled on load, which turns gravity back on.
        if (input.getBooleanOr(NBT_CHARGING, false)) {
            stopPowerballCharge(true);
        }
    }

    private void stopPowerballCharge(boolean cancelled) {
        // Zeroing the synced values stops client particles.
        entityData.set(DATA_CHARGING, false);
        entityData.set(DATA_ORB_SIZE, 0.0F);
        entityData.set(DATA_TARGET_ORB_SIZE, 0.0F);
        chargeTicks = 0;
        chargeStartY = 0.0D;
        chargeTargetUuid = null;
        setNoGravity(false);
        fallDistance = 0.0D;
        powerballFallProtectionTicks = POWERBALL_FALL_PROTECTION_TICKS;
        // Cancelled charges can retry after 20 ticks, while completed throws wait
        // POWERBALL_COOLDOWN_TICKS.
        powerballCooldownTicks = cancelled ? 20 : POWERBALL_COOLDOWN_TICKS;
    }
}
