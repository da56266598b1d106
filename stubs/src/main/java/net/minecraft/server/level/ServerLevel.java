// Stand-in for Minecraft's ServerLevel, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's ServerLevel, for this mod's use only. Every block at y <= 0 is stone
 * and every other block air until changed; explosions hurt living entities within twice their
 * power and, with interaction MOB while the mobGriefing rule is true, turn solid blocks within
 * their power into air.
 */
public class ServerLevel extends Level {
    private final Map<BlockPos, BlockState> changedBlocks = new HashMap<>();
    private final GameRules gameRules;
    private final WorldBorder worldBorder = new WorldBorder();

    public ServerLevel(ResourceKey<Level> dimension, GameRules gameRules, long seed) {
        super(dimension, false, seed);
        this.gameRules = gameRules;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance();
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = changedBlocks.get(pos);
        if (state != null) {
            return state;
        }
        return (pos.getY() <= 0 ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        changedBlocks.put(pos.immutable(), state);
        event("block " + pos + " " + state);
        return true;
    }

    /** True when no solid block meets the box. */
    public boolean noCollision(AABB box) {
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ),
                BlockPos.containing(box.maxX - 1.0E-7D, box.maxY - 1.0E-7D, box.maxZ - 1.0E-7D))) {
            if (!getBlockState(pos).getCollisionShape(this, pos).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        for (Entity entity : getAllEntities()) {
            if (entity.getUUID().equals(uuid) && !entity.isRemoved()) {
                return entity;
            }
        }
        return null;
    }

    public boolean addFreshEntity(Entity entity) {
        addEntity(entity);
        event("spawned " + entity + " at " + entity.position());
        return true;
    }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz,
            double speed) {
        countParticles(particle, count);
        return count;
    }

    @Override
    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        event("sound " + sound + " at " + new Vec3(x, y, z));
    }

    @Override
    public void explode(@Nullable Entity source, double x, double y, double z, float power, boolean fire,
            ExplosionInteraction interaction) {
        Vec3 center = new Vec3(x, y, z);
        int removed = 0;
        if (interaction == ExplosionInteraction.MOB && gameRules.get(GameRules.MOB_GRIEFING)) {
            int radius = Mth.ceil(power);
            BlockPos origin = BlockPos.containing(center);
            for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-radius, -radius, -radius), origin.offset(radius, radius, radius))) {
                if (Vec3.atCenterOf(pos).distanceTo(center) <= power && getBlockState(pos).getBlock().isSolid()) {
                    changedBlocks.put(pos.immutable(), Blocks.AIR.defaultBlockState());
                    removed++;
                }
            }
        }
        event(String.format(Locale.ROOT, "explosion at %s power %.1f %s, %d blocks removed", center, power, interaction, removed));

        double reach = power * 2.0D;
        Entity attacker = source instanceof Projectile projectile ? projectile.getOwner() : source;
        DamageSource damageSource = damageSources().explosion(source, attacker);
        // Damage ignores any blocks between entity and center, and no knockback is applied, unlike
        // the game, which scales the impact by how exposed the entity is.
        for (LivingEntity entity : getEntitiesOfClass(LivingEntity.class, new AABB(x, y, z, x, y, z).inflate(reach), LivingEntity::isAlive)) {
            double distance = entity.position().distanceTo(center) / reach;
            if (distance <= 1.0D) {
                double impact = 1.0D - distance;
                entity.hurtServer(this, damageSource, (float) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D));
            }
        }
    }
}
