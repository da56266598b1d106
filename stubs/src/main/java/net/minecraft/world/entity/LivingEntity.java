// Stand-in for Minecraft's LivingEntity, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's LivingEntity, for this mod's use only: health from its type's
 * attributes, effects, damage and death, fall damage, and falling with air and ground friction.
 */
public abstract class LivingEntity extends Entity {
    private static final double GRAVITY = 0.08D;

    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public double getAttributeValue(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0.0F;
    }

    @Override
    public boolean isPickable() {
        return isAlive();
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide() && isAlive()) {
            tickEffects();
            travel();
        }
    }

    /** Moves by the current motion, then applies gravity and friction. */
    protected void travel() {
        // There is no steering, swimming or lava handling, so only the motion already set moves
        // it, unlike the game's travel.
        move(getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        double friction = onGround() ? 0.546D : 0.91D;
        double gravity = isNoGravity() ? 0.0D : GRAVITY;
        setDeltaMovement(motion.x * friction, (motion.y - gravity) * 0.98D, motion.z * friction);
    }

    private void tickEffects() {
        effects.values().removeIf(effect -> !effect.tick());
    }

    public boolean addEffect(MobEffectInstance effect) {
        // An existing instance of the same effect is replaced outright, where the game keeps the
        // stronger or longer one.
        effects.put(effect.getEffect(), effect);
        level().onEntityEvent(this, "effect " + effect);
        return true;
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.containsKey(effect);
    }

    /** Lowers health by the amount; at 0 the entity dies and leaves the level. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource damageSource, float amount) {
        if (!isAlive() || amount <= 0.0F) {
            return false;
        }
        // Every hit lands at its full amount, with no invulnerability ticks, armor or resistance,
        // unlike the game.
        health = Math.max(0.0F, health - amount);
        level.onEntityEvent(this, String.format(java.util.Locale.ROOT, "hurt %.2f by %s, health %.2f",
                amount, damageSource.type().msgId(), health));
        if (health <= 0.0F) {
            // Removal is immediate here, where the game first plays a death animation.
            remove(RemovalReason.KILLED);
        }
        return true;
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource damageSource) {
        int damage = Mth.ceil((fallDistance - 3.0D) * damageMultiplier);
        return damage > 0 && level() instanceof ServerLevel serverLevel && hurtServer(serverLevel, damageSource, damage);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putFloat("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        health = input.getFloatOr("Health", getMaxHealth());
    }
}
