/*
 * Adds at most one extra mob beside a zombie-like or skeleton-like mob whose finalize-spawn event
 * arrives uncancelled on a server level with reason NATURAL or REINFORCEMENT. onFinalizeSpawn
 * filters the event and then makes two separate config-driven rolls, so a source that passes both
 * checks can get one mob of each kind. trySpawnNearby draws up to 16 offsets on the source's own Y
 * level. It spawns at the first offset that isSafeSameYSpawnPosition accepts. register must be
 * called once during setup for any of this to run.
 */
package com.valvoza.zombiepowerball.event;

import com.valvoza.zombiepowerball.config.ZPBConfig;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Auxiliary spawns of Powerball Zombies and Bone Rain Skeletons next to naturally spawned or
 * reinforcement Zombie-like and Skeleton-like mobs.
 *
 * <p>Runs only for spawns that have not been cancelled, and only places the extra mob close to the
 * source mob in safe same-height air positions.
 */
public final class AuxiliarySpawnEvents {
    /** Horizontal distance in blocks around the source mob in which the extra mob may appear. */
    private static final int AUXILIARY_SPAWN_RADIUS = 3;

    /** Number of random positions tried before the auxiliary spawn is given up. */
    private static final int AUXILIARY_SPAWN_POSITION_ATTEMPTS = 16;

    /**
     * Subscribes the handler to the FinalizeSpawn bus, which is the only route by which
     * onFinalizeSpawn is reached here.
     */
    public static void register() {
        MobSpawnEvent.FinalizeSpawn.BUS.addListener(AuxiliarySpawnEvents::onFinalizeSpawn);
    }

    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (event.isSpawnCancelled()) {
            return;
        }

        Mob source = event.getEntity();
        // Spawning below needs a ServerLevel for local difficulty and addFreshEntity, so events on
        // a client-side level do nothing.
        if (!(source.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        // Spawns with any other reason, such as from spawn eggs or spawners, never produce extra
        // mobs.
        if (!isSupportedSpawnReason(event.getSpawnReason())) {
            return;
        }

        // The mod's own mobs never trigger auxiliary spawns, so they cannot chain.
        if (isOwnSpecialMob(source)) {
            return;
        }

        // Powerball Zombies are spawned only next to Zombie/Zombie-like sources.
        if (isZombieLikeMob(source) && ZPBConfig.ENABLE_AUXILIARY_SPAWN_FROM_ZOMBIE_LIKE_MOBS.get()
                && shouldTryAuxiliarySpawn(source.getRandom(), getPowerballAuxiliarySpawnChance(serverLevel))) {           
            // The source's spawn reason is passed through, so the extra mob is created and
            // finalized as NATURAL or REINFORCEMENT as well.
            trySpawnNearby(serverLevel, source, ModEntityTypes.POWERBALL_ZOMBIE.get(), event.getSpawnReason());
        }

        // Bone Rain Skeletons are spawned next to Skeleton-like sources. Vanilla skeletons are supported;
        // other skeleton-like entities may match by the registry-path/class-name keyword heuristic.
        if (isSkeletonLikeMob(source) && ZPBConfig.BONE_RAIN_ENABLE_AUXILIARY_SPAWN_FROM_SKELETON_LIKE_MOBS.get()
                && shouldTryAuxiliarySpawn(source.getRandom(),
                        ZPBConfig.BONE_RAIN_AUXILIARY_SPAWN_CHANCE_FROM_SKELETON_LIKE_MOB.get())) {
            trySpawnNearby(serverLevel, source, ModEntityTypes.BONE_RAIN_SKELETON.get(),
                    event.getSpawnReason());
        }
    }

    private static boolean isSupportedSpawnReason(EntitySpawnReason spawnReason) {
        return spawnReason == EntitySpawnReason.NATURAL || spawnReason == EntitySpawnReason.REINFORCEMENT;
    }

    private static boolean isOwnSpecialMob(Mob mob) {
        EntityType<?> type = mob.getType();
        return type == ModEntityTypes.POWERBALL_ZOMBIE.get() || type == ModEntityTypes.BONE_RAIN_SKELETON.get()
                || type == ModEntityTypes.GIGA_FLAME_ZOMBIE.get();
    }

    /**
     * nextDouble returns values in [0, 1), so a chance of 0.25 succeeds on draws below 0.25, and
     * any chance of 1 or more always succeeds. A chance of zero or below returns false without
     * drawing from the random source.
     */
    private static boolean shouldTryAuxiliarySpawn(RandomSource random, double chance) {
        return chance > 0.0 && random.nextDouble() < chance;
    }

    /**
     * Applies the Nether multiplier only in the Nether dimension. For example, a base chance of
     * 0.05 with a multiplier of 2 gives 0.1 there, while other dimensions keep 0.05.
     */
    private static double getPowerballAuxiliarySpawnChance(ServerLevel level) {
        double chance = ZPBConfig.AUXILIARY_SPAWN_CHANCE_FROM_ZOMBIE_LIKE_MOB.get();
        if (Level.NETHER.equals(level.dimension())) {
            return chance * ZPBConfig.AUXILIARY_SPAWN_CHANCE_MULTIPLIER_IN_NETHER.get();
        }
        return chance;
    }

    private static boolean isZombieLikeMob(Mob mob) {
        // Vanilla Zombie subclasses, or any mob whose registry path or class name contains "zombie".
        return mob instanceof Zombie || hasKeywordInRegistryPathOrClassName(mob, "zombie");
    }

    private static boolean isSkeletonLikeMob(Mob mob) {
        return mob instanceof AbstractSkeleton || hasKeywordInRegistryPathOrClassName(mob, "skeleton");
    }

    /**
     * Checks the lowercased registry path first and then the lowercased simple class name. A type
     * with the path "frost_zombie", or a class named "ZombieVillager", matches "zombie". A type
     * with no registry key is judged by its class name alone.
     */
    private static boolean hasKeywordInRegistryPathOrClassName(Mob mob, String keyword) {
        Identifier key = ForgeRegistries.ENTITY_TYPES.getKey(mob.getType());
        if (key != null && key.getPath().toLowerCase(Locale.ROOT).contains(keyword)) {
            return true;
        }

        return mob.getClass().getSimpleName().toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static <T extends Mob> void trySpawnNearby(
            ServerLevel level,
            Mob source,
            EntityType<T> entityType,
            EntitySpawnReason spawnReason) {
        RandomSource random = source.getRandom();
        BlockPos origin = source.blockPosition();

        for (int attempt = 0; attempt < AUXILIARY_SPAWN_POSITION_ATTEMPTS; attempt++) {
            // nextInt(7) yields 0 to 6, and subtracting 3 gives an offset of -3 to 3 on each axis.
            // For example, a draw of 5 gives dx = 2, so candidates lie in a 7x7 square around the
            // source.
            int dx = random.nextInt(AUXILIARY_SPAWN_RADIUS * 2 + 1) - AUXILIARY_SPAWN_RADIUS;
            int dz = random.nextInt(AUXILIARY_SPAWN_RADIUS * 2 + 1) - AUXILIARY_SPAWN_RADIUS;
            // The source's own block is skipped, but such draws still use up one of the 16
            // attempts.
            if (dx == 0 && dz == 0) {
                continue;
            }

            BlockPos pos = origin.offset(dx, 0, dz);
            if (!isSafeSameYSpawnPosition(level, entityType, pos)) {
                continue;
            }

            T mob = entityType.create(level, spawnReason);
            // If creation fails, the whole spawn is abandoned rather than trying the remaining
            // attempts.
            if (mob == null) {
                return;
            }

            // The mob is centred in the block with its feet at the block's Y, a random yaw from 0
            // to 360 degrees and zero pitch. This must match the box that isSafeSameYSpawnPosition
            // tested.
            mob.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, random.nextFloat() * 360.0F, 0.0F);
            // Finalizes with the local difficulty at the chosen position and no group data.
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), spawnReason, null);
            level.addFreshEntity(mob);
            // Returns after the first success, so each call adds one mob at most.
            return;
        }
    }

    /**
     * Accepts a position only if the feet and head blocks are inside the world border and are air
     * with no fluid, and the block below has a sturdy top face. The mob's full bounding box must
     * also be free of collisions, which covers mobs wider or taller than the two checked blocks.
     */
    private static boolean isSafeSameYSpawnPosition(ServerLevel level, EntityType<? extends Mob> entityType, BlockPos pos) {
        if (!level.getWorldBorder().isWithinBounds(pos) || !level.getWorldBorder().isWithinBounds(pos.above())) {
            return false;
        }

        if (!isEmptyAirWithoutFluid(level, pos) || !isEmptyAirWithoutFluid(level, pos.above())) {
            return false;
        }

        BlockPos below = pos.below();
        BlockState belowState = level.getBlockState(below);
        if (!belowState.isFaceSturdy(level, below, Direction.UP)) {
            return false;
        }

        EntityDimensions dimensions = entityType.getDimensions();
        // Builds the box at the block centre with its bottom at pos's Y, the same spot that snapTo
        // uses in trySpawnNearby.
        AABB spawnBox = dimensions.makeBoundingBox(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        return level.noCollision(spawnBox);
    }

    private static boolean isEmptyAirWithoutFluid(ServerLevel level, BlockPos pos) {
        // Both the block state must be air and the fluid state must be empty.
        return level.getBlockState(pos).isAir() && level.getFluidState(pos).isEmpty();
    }

    private AuxiliarySpawnEvents() {
    }
}
