/*
 * A ranged skeleton boss that, between cooldowns, locks onto the nearest eligible player and then
 * runs a server-side attack cycle. tick() scans for a target every 10 ticks. startBoneRainCharge
 * records the target and picks one of two modes: falling arrows when there is vertical clearance
 * over both the skeleton and the target area, or a horizontal barrage when the target is covered
 * and the config allows it. Each later tick goes to tickBoneRainCharge, which holds the skeleton
 * still, tracks the target and draws warning particles. When the charge completes, it releases
 * waves or single shots on a schedule. stopBoneRainCharge clears all the per-attack fields and the
 * synced flag, then sets the next cooldown.
 */
package com.valvoza.zombiepowerball.entity;

import com.valvoza.zombiepowerball.config.ZPBConfig;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 骨雨骷髅：一种远程型骷髅 BOSS。
 *
 * 包含两部分：
 * 1. 玩家进入远距离攻击范围后，骷髅会站定并锁定目标位置；
 * 2. 充能结束后，如果目标上方安全，则释放从高空砸落的箭雨；
 *    如果目标头顶天花板堵塞，则自动切换为水平骨弹，而不是强行从侧面下砸。
 */
public class BoneRainSkeletonEntity extends Skeleton {
    /** 是否正在锁定并蓄力准备释放骨雨。客户端和服务端都需要同步这个状态。 */
    private static final EntityDataAccessor<Boolean> DATA_CHARGING_BONE_RAIN = SynchedEntityData.defineId(BoneRainSkeletonEntity.class, EntityDataSerializers.BOOLEAN);

    /** 无攻击模式。 */
    private static final int ATTACK_MODE_NONE = 0;
    /** 从天而降的箭雨模式。 */
    private static final int ATTACK_MODE_FALLING_RAIN = 1;
    /** 头顶堵塞时使用的水平骨弹模式。 */
    private static final int ATTACK_MODE_HORIZONTAL_BARRAGE = 2;

    /** 每多少 tick 扫描一次目标，避免每 tick 都做实体查询。 */
    private static final int ATTACK_CHECK_INTERVAL_TICKS = 10;

    /** 代码内的默认冷却值，攻击被取消时以它为基准计算冷却。 */
    private static final int DEFAULT_BONE_RAIN_COOLDOWN_TICKS = 160;

    /** 当前充能计时。 */
    private int boneRainChargeTicks;
    /** 下一次 BOSS 攻击前的冷却。 */
    private int boneRainCooldownTicks;

    /** 当前攻击模式，可能是下砸箭雨或头顶堵塞时的水平骨弹。 */
    private int boneRainAttackMode = ATTACK_MODE_NONE;
    /** 本次骨雨总共需要释放的箭数量。 */
    private int boneRainTotalArrowCount;
    /** 本次骨雨已经释放的箭数量。 */
    private int boneRainReleasedArrowCount;
    /** 本次骨雨已经释放到第几波。 */
    private int boneRainReleasedWaveCount;
    /** 本次头顶堵塞时已经打出的水平骨弹数量。 */
    private int boneRainBarrageArrowFiredCount;
    /** 本次锁定的目标 UUID。 */
    private UUID boneRainTargetUuid;
    /** 锁定的目标眼睛位置。水平骨弹会朝这个位置偏差提前量打出。 */
    private Vec3 boneRainLookPosition;
    /** 锁定的目标位置。箭雨会朝这个位置附近下砸。 */
    private Vec3 boneRainWarningCenter;

    public BoneRainSkeletonEntity(EntityType<? extends BoneRainSkeletonEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Only movement speed is added on top of the generic monster defaults; every other attribute
     * keeps the Monster default value.
     */
    public static AttributeSupplier.Builder createAttributes() {
        // 基础属性仍沿用普通骷髅，远程射击行为由原版 Skeleton.performRangedAttack 处理。
        // 真正的“骨雨模式”通过下面的 tick() 额外接管。
        return Monster.createMonsterAttributes()
                .add(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // The flag starts false, so a freshly spawned or loaded skeleton begins outside the charge
        // phase; it is defined after super so the skeleton's own synced fields are registered
        // first.
        builder.define(DATA_CHARGING_BONE_RAIN, false);
    }

    @Override
    public void tick() {
        // Vanilla skeleton AI and movement run first; all boss logic below is server-only, and
        // clients learn about it only through the synced charging flag.
        super.tick();
        if (this.level().isClientSide()) {
            return;
        }

        // The cooldown is decremented before the charge branch, so it drains on every server tick
        // whether or not an attack is running.
        if (this.boneRainCooldownTicks > 0) {
            this.boneRainCooldownTicks--;
        }

        // Returning here means no new target scan can start a second charge while one is in
        // progress.
        if (this.isChargingBoneRain()) {
            this.tickBoneRainCharge();
            return;
        }

        // 没在充能时，每隔一小段时间扫描一次目标，符合条件就开始准备骨雨。
        if (this.boneRainCooldownTicks <= 0 && this.tickCount % ATTACK_CHECK_INTERVAL_TICKS == 0) {
            // Scans fall on ticks where tickCount is a multiple of 10, so after the cooldown
            // reaches zero up to nine extra ticks may pass before the next scan; an empty result
            // leaves all state untouched.
            this.findBoneRainTarget().ifPresent(this::startBoneRainCharge);
        }
    }

    /** 客户端通过同步数据可读取是否正在充能。 */
    public boolean isChargingBoneRain() {
        return this.entityData.get(DATA_CHARGING_BONE_RAIN);
    }

    @Override
    public void performRangedAttack(LivingEntity target, float distanceFactor) {
        if (this.isChargingBoneRain()) {
            // 蓄力时禁止原版远程攻击打断/抢占骨雨流程。
            return;
        }
        super.performRangedAttack(target, distanceFactor);
    }

    /** 寻找一个处于骨雨触发范围内的玩家目标。 */
    private Optional<Player> findBoneRainTarget() {
        // A negative configured minimum becomes 0, and the maximum is raised to at least the
        // minimum, so the band is never inverted; for example min 8 and max 5 gives the band 8..8.
        // Both bounds are squared so they can be compared with distanceToSqr without square roots.
        double min = Math.max(0.0D, ZPBConfig.BONE_RAIN_MIN_ATTACK_DISTANCE.get());
        double max = Math.max(min, ZPBConfig.BONE_RAIN_MAX_ATTACK_DISTANCE.get());
        double minSq = min * min;
        double maxSq = max * max;
        boolean requireLineOfSight = ZPBConfig.BONE_RAIN_REQUIRE_LINE_OF_SIGHT_TO_START.get();

        // The query box is the skeleton's hitbox grown by max on every side, a coarse cube; the
        // exact spherical distance band is enforced in the stream filter below. Dead, spectator
        // and creative players are dropped here.
        List<Player> players = this.level().getEntitiesOfClass(Player.class, this.getBoundingBox().inflate(max), player ->
                player.isAlive()
                        && !player.isSpectator()
                        && !player.isCreative()
        );

        // A player passes when its squared distance lies inside the band and, only if the config
        // demands it, when the skeleton can see it. The nearest survivor wins, and no survivor
        // gives an empty Optional.
        return players.stream()
                .filter(player -> {
                    double distanceSq = this.distanceToSqr(player);
                    if (distanceSq < minSq || distanceSq > maxSq) {
                        return false;
                    }
                    return !requireLineOfSight || this.getSensing().hasLineOfSight(player);
                })
                .min(Comparator.comparingDouble(this::distanceToSqr));
    }

    /**
     * 开始骨雨充能，并提前选好模式和目标核心数值。
     *
     * 关键逻辑：
     * - 如果目标头顶 N 格垂直空间都是空气，就允许箭雨从高空下砸；
     * - 如果目标头顶是天花板 / 楼板，就直接改成水平骨弹，避免箭从侧面拐进去砸目标。
     */
    private void startBoneRainCharge(Player target) {
        // Counters are reset before the mode is chosen, so each attack starts from zero. The look
        // and warning positions are snapshots here and are refreshed every charge tick while the
        // target stays alive.
        this.boneRainChargeTicks = 0;
        this.boneRainTargetUuid = target.getUUID();
        this.boneRainLookPosition = target.getEyePosition();
        this.boneRainWarningCenter = target.position();
        this.boneRainReleasedArrowCount = 0;
        this.boneRainReleasedWaveCount = 0;
        this.boneRainBarrageArrowFiredCount = 0;

        // Falling rain wins whenever clearance exists, and its total arrow count is drawn once for
        // the whole attack; the barrage instead takes a fixed count from the config.
        if (this.canUseFallingBoneRain(target)) {
            this.boneRainAttackMode = ATTACK_MODE_FALLING_RAIN;
            this.boneRainTotalArrowCount = this.precomputeFallingRainArrowCount();
        } else if (ZPBConfig.BONE_RAIN_ENABLE_BARRAGE_WHEN_CEILING_BLOCKED.get()) {
            // 头顶有遮挡时不硬砸，改成水平快速骨弹。
            this.boneRainAttackMode = ATTACK_MODE_HORIZONTAL_BARRAGE;
            // 防止 config 极端情况下产生非正数。
            this.boneRainTotalArrowCount = Math.max(1, ZPBConfig.BONE_RAIN_BARRAGE_ARROW_COUNT.get());
        } else {
            // 如果 config 中关闭了头顶堵塞时的替代模式，就完全取消这次攻击，不进入充能。
            this.stopBoneRainCharge(true);
            // The cancel path resets every field, including the target UUID, and sets the short
            // cooldown of max(40, 160/2) = 80 ticks. Returning skips raising the synced flag, so
            // tick() keeps scanning instead of charging.
            return;
        }

        // The flag is raised only after a valid mode is stored, because tick() uses it alone to
        // route later ticks into tickBoneRainCharge.
        this.entityData.set(DATA_CHARGING_BONE_RAIN, true);

        // 骷髅站定，准备放箭雨。
        this.getNavigation().stop();
        this.setAggressive(true);

        // 开始蓄力时播放提示音，让玩家知道进入了危险区域。
        this.level().playSound(null, this.blockPosition(), SoundEvents.SKELETON_AMBIENT, SoundSource.HOSTILE, 0.8F, 0.75F + this.getRandom().nextFloat() * 0.15F);
    }

    /** 本次连续箭雨要用的总箭数。 */
    private int precomputeFallingRainArrowCount() {
        // The range is inclusive: with min 3 and max 6, nextInt(4) yields 0..3, giving 3..6
        // arrows. A config max below min collapses the range to exactly min, and a min below 1
        // becomes 1.
        int min = Math.max(1, ZPBConfig.BONE_RAIN_MIN_ARROW_COUNT.get());
        int max = Math.max(min, ZPBConfig.BONE_RAIN_MAX_ARROW_COUNT.get());
        return min + this.getRandom().nextInt(max - min + 1);
    }

    /** 只有骷髅头顶和目标附近都有足够空间时，才适合使用高空下砸箭雨。 */
    private boolean canUseFallingBoneRain(Player target) {
        // At least three blocks above each checked point must be free of collision, whatever the
        // config says.
        int height = Math.max(3, ZPBConfig.BONE_RAIN_CEILING_CHECK_HEIGHT.get());

        // 1. BOSS 自身头顶不能顶到天花板，否则箭一释放就贴着脸卡进石头里。
        Vec3 skeletonHeadTop = this.position().add(0.0D, this.getBbHeight() + 0.25D, 0.0D);
        // The column starts 0.25 above the top of the skeleton's hitbox, so blocks directly
        // overhead count against it.
        if (!this.hasVerticalClearance(skeletonHeadTop, height)) {
            return false;
        }

        // 2. 玩家附近也要抽样检查，避免骷髅站在开阔处，但玩家站在楼板 / 石头下方。
        return this.hasTargetAreaVerticalClearance(target.position(), height);
    }

    /** 抽样检查目标脚下附近几个点的头顶空间，避免单点落脚点碰撞造成误判。 */
    private boolean hasTargetAreaVerticalClearance(Vec3 targetFootPosition, int heightBlocks) {
        double radius = Math.max(0.0D, ZPBConfig.BONE_RAIN_TARGET_CEILING_CHECK_RADIUS.get());
        Vec3[] samplePoints;
        // A radius of 0.01 or less (including a negative config value clamped to 0) checks only
        // the foot position; otherwise four cardinal points at that radius are added.
        if (radius <= 0.01D) {
            // 半径接近 0 时只检查目标脚下。
            samplePoints = new Vec3[]{targetFootPosition};
        } else {
            samplePoints = new Vec3[]{
                    targetFootPosition,
                    targetFootPosition.add(radius, 0.0D, 0.0D),
                    targetFootPosition.add(-radius, 0.0D, 0.0D),
                    targetFootPosition.add(0.0D, 0.0D, radius),
                    targetFootPosition.add(0.0D, 0.0D, -radius)
            };
        }

        int clearSamples = 0;
        // With five samples, two clear columns are enough, so a target standing at the edge of an
        // overhang still qualifies; a single sample must be clear itself. The loop returns as soon
        // as the threshold is reached.
        int requiredClearSamples = samplePoints.length == 1 ? 1 : 2;
        for (Vec3 sample : samplePoints) {
            // Each column starts two blocks above foot height, clearing a standing player's body.
            // For example, feet at y 64.0 with height 3 checks blocks 66, 67 and 68.
            if (this.hasVerticalClearance(sample.add(0.0D, 2.0D, 0.0D), heightBlocks)) {
                clearSamples++;
                if (clearSamples >= requiredClearSamples) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 从某个起点向上检查 N 个方块，任意一格有碰撞就返回 false。 */
    private boolean hasVerticalClearance(Vec3 startPosition, int heightBlocks) {
        // BlockPos.containing floors the coordinates, and the loop tests startPos plus the
        // heightBlocks-1 blocks above it. Any block with a non-empty collision shape fails the
        // check, while non-colliding blocks such as air pass. A height of zero or less returns
        // true.
        BlockPos startPos = BlockPos.containing(startPosition);
        for (int i = 0; i < heightBlocks; i++) {
            BlockPos pos = startPos.above(i);
            if (!this.level().getBlockState(pos).getCollisionShape(this.level(), pos).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** 充能阶段：站定、朝锁定位置看、渲染危险预警粒子，蓄满后交给对应模式执行。 */
    private void tickBoneRainCharge() {
        // The counter keeps running past the charge length; the release phases use the excess as
        // their own clock.
        this.boneRainChargeTicks++;
        this.getNavigation().stop();

        // 每 tick 大幅削减水平速度，避免它一边锁视线一边漂移。
        Vec3 movement = this.getDeltaMovement();
        // Horizontal speed shrinks to 15% each tick, for example 0.2 → 0.03 → 0.0045, while
        // vertical speed is left alone so gravity still applies. hurtMarked makes the server send
        // the reduced velocity to clients.
        this.setDeltaMovement(movement.x * 0.15D, movement.y, movement.z * 0.15D);
        this.hurtMarked = true;

        // The target is looked up again by UUID each tick. If it is gone or dead, the last
        // recorded positions stay frozen and the attack continues against them.
        LivingEntity target = this.getBoneRainTarget();
        if (target != null && target.isAlive()) {
            // 玩家移动时更新锁定的视线位置和预警中心。
            this.boneRainLookPosition = target.getEyePosition();
            this.boneRainWarningCenter = target.position();
        }

        if (this.boneRainLookPosition != null) {
            this.getLookControl().setLookAt(this.boneRainLookPosition.x, this.boneRainLookPosition.y, this.boneRainLookPosition.z, 30.0F, 30.0F);
        }

        this.spawnBoneRainWarningParticles(target);

        // With a charge length of 40, ticks 1..39 only charge; at tick 40 attackTicks is 0 and the
        // first release fires on that same tick.
        int chargeTicks = Math.max(1, ZPBConfig.BONE_RAIN_CHARGE_TICKS.get());
        if (this.boneRainChargeTicks < chargeTicks) {
            return;
        }

        // 从充能结束开始计算攻击阶段，方便箭雨/骨弹等不同模式各自控制节奏。
        int attackTicks = this.boneRainChargeTicks - chargeTicks;
        if (this.boneRainAttackMode == ATTACK_MODE_FALLING_RAIN) {
            this.tickFallingBoneRainRelease(target, attackTicks);
        } else if (this.boneRainAttackMode == ATTACK_MODE_HORIZONTAL_BARRAGE) {
            this.tickHorizontalBoneBarrageRelease(target, attackTicks);
        } else {
            // Any other mode value ends the attack as cancelled, with the short cooldown.
            this.stopBoneRainCharge(true);
        }
    }

    /** 根据开始锁定时记录的目标 UUID 重新获取实时目标。 */
    private LivingEntity getBoneRainTarget() {
        // Returns null on a client level, before a lock exists, or when the entity is unloaded or
        // not a living entity.
        if (this.boneRainTargetUuid == null || !(this.level() instanceof ServerLevel serverLevel)) {
            return null;
        }
        Entity entity = serverLevel.getEntity(this.boneRainTargetUuid);
        return entity instanceof LivingEntity livingEntity ? livingEntity : null;
    }

    /**
     * 由服务端发送的预警粒子。
     *
     * 粒子不会破坏方块、不会伤害实体，只用于提示危险范围。
     */
    private void spawnBoneRainWarningParticles(LivingEntity target) {
        if (!(this.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        // The ring is centred on the live target if there is one, otherwise on the last recorded
        // centre, and otherwise on the skeleton itself.
        Vec3 center;
        if (target != null && target.isAlive()) {
            center = target.position();
        } else if (this.boneRainWarningCenter != null) {
            center = this.boneRainWarningCenter;
        } else {
            center = this.position();
        }

        int chargeTicks = Math.max(1, ZPBConfig.BONE_RAIN_CHARGE_TICKS.get());
        // Progress is clamped to 1, so during the release phase, when the counter exceeds the
        // charge length, the particles stay in their final state.
        float progress = Mth.clamp(this.boneRainChargeTicks / (float) chargeTicks, 0.0F, 1.0F);
        // With a charge length of 40, ticks up to 25 give a progress below 0.65 (25/40 = 0.625),
        // so a ring appears every 4 ticks; from tick 26 (0.65) it appears every 2 ticks with 12
        // particles instead of 8.
        int cadence = progress < 0.65F ? 4 : 2;

        // 不每 tick 都生成大量粒子，减轻客户端负担。
        if (this.boneRainChargeTicks % cadence != 0) {
            return;
        }

        int ringParticles = progress < 0.65F ? 8 : 12;
        // The ring radius grows from 0.9 at the start of the charge to 1.75 when it is full.
        double radius = 0.9D + progress * 0.85D;
        // Because the angle offset follows tickCount, the ring turns 0.11 radians per tick and
        // appears to spin.
        double rotation = this.tickCount * 0.11D;
        double y = center.y + 0.08D;

        for (int i = 0; i < ringParticles; i++) {
            double angle = rotation + Math.PI * 2.0D * i / ringParticles;
            double x = center.x + Math.cos(angle) * radius;
            double z = center.z + Math.sin(angle) * radius;
            serverLevel.sendParticles(ParticleTypes.SNOWFLAKE, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }

        // Clouds also require passing the cadence check above, so in the early phase (cadence 4)
        // they appear only on multiples of 12, and later on every multiple of 6.
        if (this.boneRainChargeTicks % 6 == 0) {
            serverLevel.sendParticles(ParticleTypes.CLOUD, center.x, center.y + 0.25D, center.z, 2, 0.35D, 0.04D, 0.35D, 0.0D);
        }

        // After 75% progress, crits appear every 4 ticks; those ticks always pass the cadence
        // check, since the cadence is 2 by then.
        if (progress > 0.75F && this.boneRainChargeTicks % 4 == 0) {
            serverLevel.sendParticles(ParticleTypes.CRIT, center.x, center.y + 1.0D, center.z, 3, 0.45D, 0.35D, 0.45D, 0.03D);
        }
    }

    /** 高空箭雨模式：按箭总数与波次间隔发射。 */
    private void tickFallingBoneRainRelease(LivingEntity target, int attackTicks) {
        int waveCount = Math.max(1, ZPBConfig.BONE_RAIN_WAVE_COUNT.get());
        int interval = Math.max(1, ZPBConfig.BONE_RAIN_WAVE_INTERVAL_TICKS.get());

        // Wave k fires once attackTicks reaches k × interval, and at most one wave fires per tick.
        // For example, 3 waves with interval 10 fire at attackTicks 0, 10 and 20.
        if (this.boneRainReleasedWaveCount < waveCount && attackTicks >= this.boneRainReleasedWaveCount * interval) {
            this.fireFallingBoneRainWave(target, this.boneRainReleasedWaveCount, waveCount);
            this.boneRainReleasedWaveCount++;
        }

        // In the same example the finish tick is (3-1) × 10 + 2 = 22, so the attack ends at
        // attackTicks 23 with the full configured cooldown.
        int finishTick = Math.max(0, (waveCount - 1) * interval) + 2;
        if (this.boneRainReleasedWaveCount >= waveCount && attackTicks > finishTick) {
            this.stopBoneRainCharge(false);
        }
    }

    /** 头顶堵塞替代模式：不下砸，而是向玩家眼部预测位置打出连续骨弹。 */
    private void tickHorizontalBoneBarrageRelease(LivingEntity target, int attackTicks) {
        int interval = Math.max(1, ZPBConfig.BONE_RAIN_BARRAGE_INTERVAL_TICKS.get());

        // Barrage arrow k fires at attackTicks k × interval. For example, 5 arrows at interval 4
        // fire at 0, 4, 8, 12 and 16, and the attack stops once attackTicks passes 18.
        if (this.boneRainBarrageArrowFiredCount < this.boneRainTotalArrowCount && attackTicks >= this.boneRainBarrageArrowFiredCount * interval) {
            this.fireHorizontalBoneBarrageArrow(target, this.boneRainBarrageArrowFiredCount);
            this.boneRainBarrageArrowFiredCount++;
        }

        int finishTick = Math.max(0, (this.boneRainTotalArrowCount - 1) * interval) + 2;
        if (this.boneRainBarrageArrowFiredCount >= this.boneRainTotalArrowCount && attackTicks > finishTick) {
            this.stopBoneRainCharge(false);
        }
    }

    /** 高空箭雨：在落点正上方生成箭，然后垂直向下射向落点。 */
    private void fireFallingBoneRainWave(LivingEntity target, int waveIndex, int waveCount) {
        if (!(this.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        // The remaining arrows are divided over the remaining waves, rounding up. For example, 10
        // arrows over 3 waves gives ceil(10/3) = 4, then ceil(6/2) = 3, then 3. Each wave fires at
        // least one arrow.
        int remainingWaves = Math.max(1, waveCount - waveIndex);
        int remainingArrows = Math.max(0, this.boneRainTotalArrowCount - this.boneRainReleasedArrowCount);
        int waveArrowCount = Math.max(1, Mth.ceil(remainingArrows / (float) remainingWaves));
        this.boneRainReleasedArrowCount += waveArrowCount;

        // The spawn height has a floor of 2 blocks and the speed a floor of 0.1.
        double spawnHeight = Math.max(2.0D, ZPBConfig.BONE_RAIN_ARROW_SPAWN_HEIGHT.get());
        float arrowSpeed = Math.max(0.1F, ZPBConfig.BONE_RAIN_ARROW_SPEED.get().floatValue());

        for (int i = 0; i < waveArrowCount; i++) {
            Vec3 aimPoint = this.calculateFallingRainAimPosition(target, waveIndex, waveCount, i);
            // Each arrow spawns directly above its own ground point, so the direction has zero x
            // and z and a length of spawnHeight - 0.15 straight down.
            Vec3 groundPoint = this.findImpactPositionNear(aimPoint);
            Vec3 origin = groundPoint.add(0.0D, spawnHeight, 0.0D);

            // 把落点作为“准星”：
            // - 水平站位仍贴近玩家/侧向目标；
            // - 高度从 groundPoint 上方固定高度释放；
            // - shoot 方向指向落点上方一点。
            Vec3 target3D = groundPoint.add(0.0D, 0.15D, 0.0D);
            Vec3 direction = target3D.subtract(origin);
            // Falling arrows pass true for the impact-shard flag; the barrage passes false.
            BoneRainArrowEntity arrow = this.createConfiguredBoneRainArrow(true);
            // Pitch 90 points the arrow downward from the start. shoot then applies the configured
            // speed along the direction with zero inaccuracy.
            arrow.snapTo(origin.x, origin.y, origin.z, 0.0F, 90.0F);
            arrow.shoot(direction.x, direction.y, direction.z, arrowSpeed, 0.0F);
            serverLevel.addFreshEntity(arrow);
        }

        serverLevel.playSound(null, this.blockPosition(), SoundEvents.SKELETON_SHOOT, SoundSource.HOSTILE, 1.0F, 0.65F + this.getRandom().nextFloat() * 0.2F);
    }

    /**
     * 高空箭雨的落点计算。
     *
     * 设计目标：
     * - 不只是在玩家当前脚下砸坑；
     * - 每一波会选择“当前位置 / 预测位置 / 半预测位置 / 左右侧”等不同锚点；
     * - 同一波内再加入小范围随机散射，让箭雨有覆盖感，同时仍然避免完全无规律。
     */
    private Vec3 calculateFallingRainAimPosition(LivingEntity target, int waveIndex, int waveCount, int arrowIndex) {
        Vec3 currentPosition = this.getTargetBodyPosition(target);
        Vec3 targetVelocity = target != null && target.isAlive() ? target.getDeltaMovement() : Vec3.ZERO;
        // Only horizontal velocity feeds the lead, so jumping or falling does not shift the
        // predicted landing point.
        Vec3 horizontalVelocity = new Vec3(targetVelocity.x, 0.0D, targetVelocity.z);

        int maxLead = Math.max(0, ZPBConfig.BONE_RAIN_PREDICTION_LEAD_TICKS.get());
        // Lead grows across waves. For example, 3 waves with a maximum lead of 20 gives 6.7, 13.3
        // and 20 ticks. A target moving at 0.2 blocks per tick with a 20-tick lead gets a 4-block
        // offset, which is then clamped to the configured maximum prediction distance.
        double waveDepthScale = waveCount <= 1 ? 1.0D : (waveIndex + 1) / (double) waveCount;
        double desiredLeadTicks = maxLead * waveDepthScale;
        Vec3 predictedOffset = this.clampHorizontalVector(horizontalVelocity.scale(desiredLeadTicks), Math.max(0.0D, ZPBConfig.BONE_RAIN_MAX_PREDICTION_DISTANCE.get()));
        Vec3 predictedPosition = currentPosition.add(predictedOffset);

        Vec3 halfLeadPosition = currentPosition.add(predictedOffset.scale(0.5D));
        Vec3 forward = this.getHorizontalDirectionForTarget(currentPosition, horizontalVelocity);
        // Right is forward turned 90 degrees in the horizontal plane; for example, forward (1,0,0)
        // gives right (0,0,1).
        Vec3 right = new Vec3(-forward.z, 0.0D, forward.x);
        double sideDistance = Math.max(0.0D, ZPBConfig.BONE_RAIN_SIDE_TARGET_DISTANCE.get());

        Vec3 anchor;
        // Arrow indices cycle through six anchor patterns, and index 5 (mod 6) picks its side at
        // random for each arrow.
        int patternIndex = arrowIndex % 6;

        // The first wave uses 0.6 of the side distance and a random side offset of 0.4; later
        // waves use the full side distance and 0.75.
        if (waveIndex <= 0) {
            // 第一波更精准：当前位置为主，预测位置/侧向点作为压迫扩散。
            anchor = switch (patternIndex) {
                case 0 -> currentPosition;
                case 1 -> halfLeadPosition;
                case 2 -> currentPosition.add(right.scale(sideDistance * 0.6D));
                case 3 -> currentPosition.add(right.scale(-sideDistance * 0.6D));
                case 4 -> predictedPosition;
                default -> halfLeadPosition.add(right.scale((this.getRandom().nextBoolean() ? 1.0D : -1.0D) * sideDistance * 0.4D));
            };
        } else {
            // 后续波更偏向预测、半预测和预测位置两侧。
            anchor = switch (patternIndex) {
                case 0 -> predictedPosition;
                case 1 -> halfLeadPosition;
                case 2 -> predictedPosition.add(right.scale(sideDistance));
                case 3 -> predictedPosition.add(right.scale(-sideDistance));
                case 4 -> currentPosition;
                default -> halfLeadPosition.add(right.scale((this.getRandom().nextBoolean() ? 1.0D : -1.0D) * sideDistance * 0.75D));
            };
        }

        // 在锚点周围的圆形范围内随机散射，避免同一锚点连续箭雨太整齐。
        double spread = Math.max(0.0D, ZPBConfig.BONE_RAIN_AIM_SPREAD_RADIUS.get());
        // Taking the square root of a uniform value spreads points evenly over the disc's area
        // instead of crowding them at its centre.
        if (spread > 0.0D) {
            double angle = this.getRandom().nextDouble() * Math.PI * 2.0D;
            double distance = Math.sqrt(this.getRandom().nextDouble()) * spread;
            anchor = anchor.add(Math.cos(angle) * distance, 0.0D, Math.sin(angle) * distance);
        }

        // The anchor keeps the target's body height, and findImpactPositionNear searches for
        // ground around that height.
        return anchor;
    }

    /** 根据落点 X/Z 上下寻找地面，保证高空箭雨会在地面或障碍上方结束。 */
    private Vec3 findImpactPositionNear(Vec3 aimPosition) {
        double x = aimPosition.x;
        double z = aimPosition.z;
        // The search runs from 4 blocks above to 10 below the aim block, top down, and takes the
        // first air block over a sturdy upward face. For example, aim y 64.3 with air at 64 and
        // stone at 63 gives y 64.06. If nothing matches, the aim height itself is used.
        BlockPos start = BlockPos.containing(x, aimPosition.y, z);

        for (int offset = 4; offset >= -10; offset--) {
            BlockPos airPos = start.offset(0, offset, 0);
            BlockPos groundPos = airPos.below();
            if (this.level().getBlockState(airPos).isAir()
                    && this.level().getBlockState(groundPos).isFaceSturdy(this.level(), groundPos, Direction.UP)) {
                return new Vec3(x, airPos.getY() + 0.06D, z);
            }
        }

        // 附近没有找到地面时，直接以瞄准点的高度作为落点。
        return new Vec3(x, aimPosition.y + 0.06D, z);
    }

    /** 头顶堵塞时的替代攻击：向玩家眼部/身体附近水平发射骨雨箭。 */
    private void fireHorizontalBoneBarrageArrow(LivingEntity target, int arrowIndex) {
        if (!(this.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        // Arrows start 0.12 below the skeleton's eye height.
        Vec3 eyePos = this.getEyePosition().add(0.0D, -0.12D, 0.0D);
        Vec3 aimPos = this.calculateBarrageAimPosition(target, arrowIndex);
        Vec3 direction = aimPos.subtract(eyePos);
        float velocity = Math.max(0.1F, ZPBConfig.BONE_RAIN_ARROW_SPEED.get().floatValue());
        // The configured inaccuracy is handed to shoot as random spread, clamped to be
        // non-negative.
        float inaccuracy = Math.max(0.0F, ZPBConfig.BONE_RAIN_BARRAGE_INACCURACY.get().floatValue());

        BoneRainArrowEntity arrow = this.createConfiguredBoneRainArrow(false);
        arrow.snapTo(eyePos.x, eyePos.y, eyePos.z, this.getYRot(), this.getXRot());
        arrow.shoot(direction.x, direction.y, direction.z, velocity, inaccuracy);
        serverLevel.addFreshEntity(arrow);

        serverLevel.playSound(null, this.blockPosition(), SoundEvents.SKELETON_SHOOT, SoundSource.HOSTILE, 0.85F, 0.9F + this.getRandom().nextFloat() * 0.25F);
    }

    /** 水平骨弹的瞄准点：眼睛 + 速度预测 + 左右/上下偏移。 */
    private Vec3 calculateBarrageAimPosition(LivingEntity target, int arrowIndex) {
        Vec3 eyePos = this.getTargetEyePosition(target);
        Vec3 bodyPos = this.getTargetBodyPosition(target);
        Vec3 targetVelocity = target != null && target.isAlive() ? target.getDeltaMovement() : Vec3.ZERO;
        Vec3 horizontalVelocity = new Vec3(targetVelocity.x, 0.0D, targetVelocity.z);

        int maxLead = Math.max(0, ZPBConfig.BONE_RAIN_PREDICTION_LEAD_TICKS.get());
        // Lead ramps by 2 ticks per arrow from 6 and is capped at the configured maximum; for
        // example, a cap of 10 gives 6, 8, 10, 10, and so on.
        double leadTicks = Math.min(maxLead, 6.0D + arrowIndex * 2.0D);
        Vec3 predictedOffset = this.clampHorizontalVector(horizontalVelocity.scale(leadTicks), Math.max(0.0D, ZPBConfig.BONE_RAIN_MAX_PREDICTION_DISTANCE.get()));

        Vec3 forward = this.getHorizontalDirectionForTarget(bodyPos, horizontalVelocity);
        Vec3 right = new Vec3(-forward.z, 0.0D, forward.x);
        // The barrage uses only 45% of the configured side distance.
        double sideDistance = Math.max(0.0D, ZPBConfig.BONE_RAIN_SIDE_TARGET_DISTANCE.get()) * 0.45D;

        Vec3 result = eyePos.add(predictedOffset);
        // The pattern cycles every 5 arrows: aim point unchanged, shifted right, shifted left,
        // 0.35 lower, then 0.35 higher.
        int patternIndex = arrowIndex % 5;
        if (patternIndex == 1) {
            result = result.add(right.scale(sideDistance));
        } else if (patternIndex == 2) {
            result = result.add(right.scale(-sideDistance));
        } else if (patternIndex == 3) {
            result = result.add(0.0D, -0.35D, 0.0D);
        } else if (patternIndex == 4) {
            result = result.add(0.0D, 0.35D, 0.0D);
        }
        return result;
    }

    /**
     * Every value is clamped to be non-negative before being passed on, and both lifetimes are
     * clamped to at least 1 tick.
     */
    private BoneRainArrowEntity createConfiguredBoneRainArrow(boolean enableImpactShard) {
        BoneRainArrowEntity arrow = new BoneRainArrowEntity(this.level(), this);
        arrow.configureForBoneRain(
                Math.max(0.0D, ZPBConfig.BONE_RAIN_ARROW_DAMAGE.get()),
                Math.max(0, ZPBConfig.BONE_RAIN_SLOWNESS_DURATION_TICKS.get()),
                Math.max(0, ZPBConfig.BONE_RAIN_SLOWNESS_AMPLIFIER.get()),
                Math.max(1, ZPBConfig.BONE_RAIN_ARROW_MAX_LIFE_TICKS.get()),
                Math.max(1, ZPBConfig.BONE_RAIN_ARROW_IN_GROUND_LIFE_TICKS.get()),
                Math.max(0.0D, ZPBConfig.BONE_RAIN_IMPACT_SHARD_RADIUS.get()),
                Math.max(0.0D, ZPBConfig.BONE_RAIN_IMPACT_SHARD_DAMAGE.get()),
                enableImpactShard
        );
        return arrow;
    }

    /**
     * Falls back to the stored warning centre and then to the skeleton's own position, so callers
     * always get a position.
     */
    private Vec3 getTargetBodyPosition(LivingEntity target) {
        if (target != null && target.isAlive()) {
            return target.position();
        }
        return this.boneRainWarningCenter != null ? this.boneRainWarningCenter : this.position();
    }

    /**
     * The last fallback is 1.3 blocks above whatever body position getTargetBodyPosition falls
     * back to.
     */
    private Vec3 getTargetEyePosition(LivingEntity target) {
        if (target != null && target.isAlive()) {
            return target.getEyePosition();
        }
        if (this.boneRainLookPosition != null) {
            return this.boneRainLookPosition;
        }
        Vec3 body = this.getTargetBodyPosition(null);
        return body.add(0.0D, 1.3D, 0.0D);
    }

    /** 取目标横向移动方向；不动时退化为从 BOSS 指向目标的方向或默认方向。 */
    private Vec3 getHorizontalDirectionForTarget(Vec3 targetPosition, Vec3 horizontalVelocity) {
        // The threshold 0.0001 on the squared length means horizontal speeds up to 0.01 blocks per
        // tick count as standing still.
        if (horizontalVelocity.lengthSqr() > 0.0001D) {
            return horizontalVelocity.normalize();
        }
        Vec3 toTarget = new Vec3(targetPosition.x - this.getX(), 0.0D, targetPosition.z - this.getZ());
        if (toTarget.lengthSqr() > 0.0001D) {
            return toTarget.normalize();
        }
        // If the target also sits on the skeleton's own column, forward defaults to +X.
        return new Vec3(1.0D, 0.0D, 0.0D);
    }

    private Vec3 clampHorizontalVector(Vec3 vector, double maxLength) {
        // A maximum of zero or less turns prediction off completely by returning a zero offset.
        if (maxLength <= 0.0D) {
            return Vec3.ZERO;
        }

        double lengthSq = vector.lengthSqr();
        double maxSq = maxLength * maxLength;
        // Longer vectors are scaled down to the limit; for example, (3,0,4) has length 5, and a
        // limit of 2 gives (1.2,0,1.6). Near-zero vectors are returned as they are rather than
        // normalised.
        if (lengthSq <= maxSq || lengthSq <= 1.0E-8D) {
            return vector;
        }
        return vector.normalize().scale(maxLength);
    }

    private void stopBoneRainCharge(boolean cancelled) {
        // Clearing the flag lets tick() resume scanning once the new cooldown has drained.
        this.entityData.set(DATA_CHARGING_BONE_RAIN, false);
        this.boneRainChargeTicks = 0;
        this.boneRainAttackMode = ATTACK_MODE_NONE;
        this.boneRainTotalArrowCount = 0;
        this.boneRainReleasedArrowCount = 0;
        this.boneRainReleasedWaveCount = 0;
        this.boneRainBarrageArrowFiredCount = 0;
        this.boneRainTargetUuid = null;
        this.boneRainLookPosition = null;
        this.boneRainWarningCenter = null;

        // A cancelled attack waits 80 ticks; a completed one waits the configured cooldown, at
        // least 1 tick.
        this.boneRainCooldownTicks = cancelled ? Math.max(40, DEFAULT_BONE_RAIN_COOLDOWN_TICKS / 2)
                : Math.max(1, ZPBConfig.BONE_RAIN_COOLDOWN_TICKS.get());
    }
}
