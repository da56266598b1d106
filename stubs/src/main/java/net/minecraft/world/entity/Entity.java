// Stand-in for Minecraft's Entity, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's Entity, for this mod's use only: position, motion, rotation, box,
 * synced data, fire and save data, with a plain base tick (fire, and gravity and block collision
 * for the subclasses that move). Client copies do no physics.
 */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid;
    protected final RandomSource random;
    protected final SynchedEntityData entityData;
    public int tickCount;
    public boolean hurtMarked;
    public boolean noCulling;
    public double fallDistance;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean noGravity;
    private int remainingFireTicks;
    @Nullable
    private String team;
    @Nullable
    private RemovalReason removalReason;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Unlike the game, whose entity random is unseeded, this one is drawn from the level's
        // random, so each entity's random and UUID follow the level's seed.
        this.random = RandomSource.create(level.random.nextLong());
        this.uuid = new UUID(random.nextLong(), random.nextLong());
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0.0D, 0.0D, 0.0D);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void addAdditionalSaveData(ValueOutput output);

    protected abstract void readAdditionalSaveData(ValueInput input);

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    /** The client copy takes its server entity's id, as the network would give it. */
    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public void tick() {
        // Client copies skip baseTick here, while the game runs baseTick on both sides.
        if (!level.isClientSide()) {
            baseTick();
        }
    }

    /** Burning deals one point of fire damage a second; a fire block sets the entity burning. */
    public void baseTick() {
        if (touchesFireBlock()) {
            // A fire block only ignites here; in the game it also deals in-fire damage while the
            // entity stands in it.
            igniteForSeconds(8.0F);
        }
        // Water and rain never put the fire out in this stub, unlike the game.
        if (remainingFireTicks > 0) {
            if (tickCount % 20 == 0 && level instanceof ServerLevel serverLevel) {
                hurtServer(serverLevel, damageSources().onFire(), 1.0F);
            }
            remainingFireTicks--;
        }
    }

    private boolean touchesFireBlock() {
        AABB box = getBoundingBox();
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ),
                BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            if (level.getBlockState(pos).getBlock() == Blocks.FIRE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves by the given amount, stopping on solid blocks axis by axis (Y first). Landing sets
     * on-ground and, past 3 blocks of fall, calls causeFallDamage.
     */
    public void move(Vec3 movement) {
        // Every non-empty collision shape counts as a full cube, other entities never block, and
        // nothing steps up onto a block, unlike the game's move.
        double dy = collide(movement.y, 1);
        setBoundingBoxPosition(0.0D, dy, 0.0D);
        double dx = collide(movement.x, 0);
        setBoundingBoxPosition(dx, 0.0D, 0.0D);
        double dz = collide(movement.z, 2);
        setBoundingBoxPosition(0.0D, 0.0D, dz);

        boolean landed = movement.y < 0.0D && dy != movement.y;
        if (dx != movement.x || dz != movement.z || dy != movement.y) {
            deltaMovement = new Vec3(dx != movement.x ? 0.0D : deltaMovement.x, dy != movement.y ? 0.0D : deltaMovement.y,
                    dz != movement.z ? 0.0D : deltaMovement.z);
        }
        onGround = landed || (onGround && dy == 0.0D && movement.y == 0.0D);
        if (landed) {
            if (fallDistance > 3.0D && level instanceof ServerLevel) {
                causeFallDamage(fallDistance, 1.0F, damageSources().fall());
            }
            fallDistance = 0.0D;
        } else if (dy < 0.0D) {
            fallDistance -= dy;
        }
    }

    private double collide(double amount, int axis) {
        if (amount == 0.0D) {
            return 0.0D;
        }
        AABB box = getBoundingBox();
        AABB swept = axis == 0 ? box.move(amount, 0, 0) : axis == 1 ? box.move(0, amount, 0) : box.move(0, 0, amount);
        double result = amount;
        for (BlockPos pos : BlockPos.betweenClosed(
                BlockPos.containing(Math.min(box.minX, swept.minX), Math.min(box.minY, swept.minY), Math.min(box.minZ, swept.minZ)),
                BlockPos.containing(Math.max(box.maxX, swept.maxX), Math.max(box.maxY, swept.maxY), Math.max(box.maxZ, swept.maxZ)))) {
            if (level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) {
                continue;
            }
            AABB block = new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
            if (!overlapsOtherAxes(box, block, axis)) {
                continue;
            }
            double[] mins = {box.minX, box.minY, box.minZ};
            double[] maxs = {box.maxX, box.maxY, box.maxZ};
            double[] blockMins = {block.minX, block.minY, block.minZ};
            double[] blockMaxs = {block.maxX, block.maxY, block.maxZ};
            if (result > 0.0D && maxs[axis] <= blockMins[axis]) {
                result = Math.min(result, blockMins[axis] - maxs[axis]);
            } else if (result < 0.0D && mins[axis] >= blockMaxs[axis]) {
                result = Math.max(result, blockMaxs[axis] - mins[axis]);
            }
        }
        return result;
    }

    private static boolean overlapsOtherAxes(AABB box, AABB block, int axis) {
        boolean x = axis == 0 || (box.minX < block.maxX && box.maxX > block.minX);
        boolean y = axis == 1 || (box.minY < block.maxY && box.maxY > block.minY);
        boolean z = axis == 2 || (box.minZ < block.maxZ && box.maxZ > block.minZ);
        return x && y && z;
    }

    private void setBoundingBoxPosition(double dx, double dy, double dz) {
        setPos(position.x + dx, position.y + dy, position.z + dz);
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    public float getEyeHeight() {
        return type.getDimensions().eyeHeight();
    }

    public double getEyeY() {
        return position.y + getEyeHeight();
    }

    public Vec3 getEyePosition() {
        return new Vec3(position.x, getEyeY(), position.z);
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = type.getDimensions().makeBoundingBox(x, y, z);
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** The unit vector the entity faces, from its yaw and pitch in degrees. */
    public Vec3 getLookAngle() {
        float pitch = xRot * ((float) Math.PI / 180.0F);
        float yaw = -yRot * ((float) Math.PI / 180.0F);
        return new Vec3(Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public float getBbWidth() {
        return type.getDimensions().width();
    }

    public float getBbHeight() {
        return type.getDimensions().height();
    }

    public double distanceToSqr(Vec3 pos) {
        return position.distanceToSqr(pos);
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.position());
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    public void igniteForSeconds(float seconds) {
        int ticks = Mth.floor(seconds * 20.0F);
        if (ticks > remainingFireTicks) {
            if (remainingFireTicks <= 0) {
                level.onEntityEvent(this, "set on fire for " + ticks + " ticks");
            }
            remainingFireTicks = ticks;
        }
    }

    public void clearFire() {
        remainingFireTicks = 0;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    /** Non-living entities take no damage. */
    public boolean hurtServer(ServerLevel level, DamageSource damageSource, float amount) {
        return false;
    }

    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource damageSource) {
        return false;
    }

    public boolean isSpectator() {
        return false;
    }

    /** Whether projectiles can hit it. */
    public boolean isPickable() {
        return false;
    }

    /** Entities on the same team (set by the host or a test) are allies, as scoreboard teams are. */
    public boolean isAlliedTo(Entity other) {
        return team != null && team.equals(other.team);
    }

    public void setTeam(@Nullable String team) {
        this.team = team;
    }

    public boolean shouldRenderAtSqrDistance(double distanceSquared) {
        // This stub sizes by the larger of width and height with no view scale; the game uses the
        // box's average edge length times 64 times the entity view scale.
        double size = Math.max(getBbWidth(), getBbHeight()) * 64.0D;
        return distanceSquared < size * size;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void remove(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
            level.onEntityRemoved(this, reason);
        }
    }

    /** Writes what a chunk save keeps of the entity. */
    public void saveWithoutId(ValueOutput output) {
        // The keys are this stub's own; the game writes Pos, Motion and Rotation as lists and the
        // UUID as an int array.
        output.putString("UUID", uuid.toString());
        output.putDouble("PosX", position.x);
        output.putDouble("PosY", position.y);
        output.putDouble("PosZ", position.z);
        output.putDouble("MotionX", deltaMovement.x);
        output.putDouble("MotionY", deltaMovement.y);
        output.putDouble("MotionZ", deltaMovement.z);
        output.putFloat("Yaw", yRot);
        output.putFloat("Pitch", xRot);
        output.putDouble("FallDistance", fallDistance);
        output.putInt("Fire", remainingFireTicks);
        output.putBoolean("OnGround", onGround);
        output.putBoolean("NoGravity", noGravity);
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        input.getString("UUID").map(UUID::fromString).ifPresent(value -> uuid = value);
        snapTo(input.getDoubleOr("PosX", 0.0D), input.getDoubleOr("PosY", 0.0D), input.getDoubleOr("PosZ", 0.0D),
                input.getFloatOr("Yaw", 0.0F), input.getFloatOr("Pitch", 0.0F));
        setDeltaMovement(input.getDoubleOr("MotionX", 0.0D), input.getDoubleOr("MotionY", 0.0D), input.getDoubleOr("MotionZ", 0.0D));
        fallDistance = input.getDoubleOr("FallDistance", 0.0D);
        remainingFireTicks = input.getIntOr("Fire", 0);
        onGround = input.getBooleanOr("OnGround", false);
        noGravity = input.getBooleanOr("NoGravity", false);
        readAdditionalSaveData(input);
    }

    @Override
    public String toString() {
        return type + "#" + id;
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED
    }
}
