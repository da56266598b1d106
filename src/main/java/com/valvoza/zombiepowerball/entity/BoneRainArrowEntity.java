/*
 * Defines a short-lived arrow that cannot be picked up, with behaviour tuned through
 * configureForBoneRain (values are clamped there, and the field defaults apply if it is never
 * called). On the server, tick removes the arrow once its total lifetime or its time stuck in the
 * ground runs out. Hitting a living entity slows that entity and removes the arrow. The first
 * block hit can set off one shard burst: living entities within a sphere around the impact point
 * take damage, those actually hurt are slowed through the same applySlowness helper, and particles
 * and a sound mark the impact.
 */
package com.valvoza.zombiepowerball.entity;

import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Vanilla-style arrow used by the Bone Rain module.
 *
 * <ul>
 *   <li>Cannot be picked up and despawns after a limited lifetime, or shortly after landing.</li>
 *   <li>Hitting a living entity applies the configured slowness and removes the arrow.</li>
 *   <li>The first block hit can trigger a small frost shard burst that damages and slows
 *   nearby living entities.</li>
 * </ul>
 */
public class BoneRainArrowEntity extends Arrow {
    /**
     * Default lifetimes used until configureForBoneRain overrides them; both are compared with
     * strict greater-than in tick.
     */
    private int maxLifeTicks = 80;
    private int inGroundMaxLifeTicks = 12;
    /**
     * Counts server ticks spent stuck in the ground; it only ever increases and is never reset.
     */
    private int inGroundLifeTicks;
    private int slownessDurationTicks;
    private int slownessAmplifier;

    private double impactShardRadius = 1.15D;
    private double impactShardDamage = 2.0D;
    private boolean enableImpactShard = true;
    /**
     * Latch that keeps the shard burst to the first block hit, even if the arrow touches blocks
     * again.
     */
    private boolean didImpactShard;

    public BoneRainArrowEntity(EntityType<? extends BoneRainArrowEntity> entityType, Level level) {
        super(entityType, level);
        // Set here as well as in configureForBoneRain, so an arrow built through either
        // constructor cannot be picked up.
        this.pickup = AbstractArrow.Pickup.DISALLOWED;
    }

    public BoneRainArrowEntity(Level level, LivingEntity owner) {
        this(ModEntityTypes.BONE_RAIN_ARROW.get(), level);
        setOwner(owner);
        setPos(owner.getX(), owner.getEyeY() - 0.1D, owner.getZ());
    }

    /**
     * Each numeric setting is clamped: damages, radius and slowness values to at least 0, and both
     * lifetimes to at least 1 tick.
     */
    public void configureForBoneRain(
            double baseDamage,
            int slownessDurationTicks,
            int slownessAmplifier,
            int maxLifeTicks,
            int inGroundMaxLifeTicks,
            double impactShardRadius,
            double impactShardDamage,
            boolean enableImpactShard
    ) {
        this.setBaseDamage(Math.max(0.0D, baseDamage));
        this.slownessDurationTicks = Math.max(0, slownessDurationTicks);
        this.slownessAmplifier = Math.max(0, slownessAmplifier);
        this.maxLifeTicks = Math.max(1, maxLifeTicks);
        this.inGroundMaxLifeTicks = Math.max(1, inGroundMaxLifeTicks);
        this.impactShardRadius = Math.max(0.0D, impactShardRadius);
        this.impactShardDamage = Math.max(0.0D, impactShardDamage);
        // The shard is switched off when its radius or damage clamps to 0, for example a requested
        // radius of -2 becomes 0, which disables the burst even if the caller passed true.
        this.enableImpactShard = enableImpactShard && this.impactShardRadius > 0.0D && this.impactShardDamage > 0.0D;
        this.pickup = AbstractArrow.Pickup.DISALLOWED;
    }

    @Override
    public void tick() {
        super.tick();
        // Lifetimes are enforced only on the server; the client copy disappears when the server
        // removes the entity.
        if (this.level().isClientSide()) {
            return;
        }

        // With the default of 80, the arrow is discarded on tick 81 whether it is flying or stuck.
        if (this.tickCount > this.maxLifeTicks) {
            this.discard();
            return;
        }

        if (this.isInGround()) {
            this.inGroundLifeTicks++;
            // With the default of 12, the arrow is discarded on its 13th tick in the ground; this
            // runs independently of the total-lifetime check above.
            if (this.inGroundLifeTicks > this.inGroundMaxLifeTicks) {
                this.discard();
            }
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        if (this.level().isClientSide()) {
            return;
        }

        // Only living targets are slowed and removed here; hits on other entities are left
        // entirely to the parent arrow handling.
        if (result.getEntity() instanceof LivingEntity livingEntity) {
            this.applySlowness(livingEntity);
            this.discard();
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        if (this.level().isClientSide() || !this.enableImpactShard || this.didImpactShard) {
            return;
        }

        // Set before the burst runs, so the burst is never retried even if it returns early.
        this.didImpactShard = true;
        this.doImpactShardBurst(result.getLocation());
    }

    private void doImpactShardBurst(Vec3 center) {
        if (!(this.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        Entity owner = this.getOwner();
        // The cube only pre-selects candidates; the squared-distance filter below trims it to a
        // sphere. With radius 1.15 the cube is 2.3 blocks wide and targets must be within 1.3225
        // squared distance of the centre.
        AABB area = new AABB(
                center.x - this.impactShardRadius,
                center.y - this.impactShardRadius,
                center.z - this.impactShardRadius,
                center.x + this.impactShardRadius,
                center.y + this.impactShardRadius,
                center.z + this.impactShardRadius
        );

        // The impact shard is a light follow-up effect, not an explosion.
        // The owner is skipped so the shard never hits the caster.
        List<LivingEntity> targets = this.level().getEntitiesOfClass(LivingEntity.class, area,
                livingEntity -> livingEntity.isAlive()
                        && livingEntity != owner
                        && livingEntity.distanceToSqr(center) <= this.impactShardRadius * this.impactShardRadius);

        for (LivingEntity target : targets) {
            // Damage is credited to this arrow and its owner; slowness follows only when
            // hurtServer reports the hit landed, so invulnerable or immune targets are not slowed.
            if (target.hurtServer(serverLevel, this.damageSources().arrow(this, owner), (float) this.impactShardDamage)) {
                this.applySlowness(target);
            }
        }

        // Particle spread scales with the shard radius, so a wider burst scatters its snowflakes
        // and crits further.
        serverLevel.sendParticles(ParticleTypes.SNOWFLAKE,
                center.x,
                center.y + 0.05D,
                center.z,
                8,
                this.impactShardRadius * 0.35D,
                0.08D,
                this.impactShardRadius * 0.35D,
                0.02D);
        serverLevel.sendParticles(ParticleTypes.CRIT,
                center.x,
                center.y + 0.05D,
                center.z,
                4,
                this.impactShardRadius * 0.20D,
                0.04D,
                this.impactShardRadius * 0.20D,
                0.05D);
        // A null player sends the sound to everyone nearby; the pitch is randomised between 1.25
        // and 1.5.
        serverLevel.playSound(null,
                center.x,
                center.y,
                center.z,
                SoundEvents.BONE_BLOCK_BREAK,
                SoundSource.HOSTILE,
                0.45F,
                1.25F + this.random.nextFloat() * 0.25F);
    }

    private void applySlowness(LivingEntity target) {
        // A duration of 0, the value before configuration, applies no effect at all.
        if (this.slownessDurationTicks > 0) {
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, this.slownessDurationTicks, this.slownessAmplifier));
        }
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(Items.ARROW);
    }
}
