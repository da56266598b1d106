// Stand-in for Minecraft's Level, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

/**
 * Stand-in for Minecraft's Level, for this mod's use only: its entities in spawn order, block
 * reads, entity queries, and the event lines the host prints, each prefixed with the level's tick.
 * Sounds, explosions and block changes happen in ServerLevel, client particles in ClientLevel.
 */
public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = dimensionKey("overworld");
    public static final ResourceKey<Level> NETHER = dimensionKey("the_nether");

    public final RandomSource random;
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private final Map<String, Integer> particleCounts = new LinkedHashMap<>();
    private Consumer<String> eventSink = line -> {
    };
    private long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, long seed) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.random = RandomSource.create(seed);
    }

    private static ResourceKey<Level> dimensionKey(String name) {
        return new ResourceKey<>(Identifier.withDefaultNamespace("dimension"), Identifier.withDefaultNamespace(name));
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public abstract BlockState getBlockState(BlockPos pos);

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    public FluidState getFluidState(BlockPos pos) {
        // Always empty here; Minecraft reports water and lava.
        return FluidState.EMPTY;
    }

    /** Places the block; the stand-in world changes blocks only on the server. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return false;
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, sound, source, volume, pitch);
    }

    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
            float pitch) {
    }

    public void explode(@Nullable Entity source, double x, double y, double z, float power, boolean fire,
            ExplosionInteraction interaction) {
    }

    /** Entities (not removed) other than the given one whose box meets the given box. */
    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        return getEntitiesOfClass(Entity.class, box, entity -> entity != except && predicate.test(entity));
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.isRemoved() && type.isInstance(entity) && entity.getBoundingBox().intersects(box)
                    && predicate.test(type.cast(entity))) {
                result.add(type.cast(entity));
            }
        }
        return result;
    }

    /** Every entity in the level, in spawn order. */
    public List<Entity> getAllEntities() {
        return entities.stream().filter(entity -> !entity.isRemoved()).toList();
    }

    @Nullable
    public Entity getEntity(int id) {
        for (Entity entity : entities) {
            if (entity.getId() == id && !entity.isRemoved()) {
                return entity;
            }
        }
        return null;
    }

    /** Adds the entity; it ticks from the next level tick on. */
    protected void addEntity(Entity entity) {
        entities.add(entity);
    }

    /** One tick: every entity ticks once in spawn order; removed ones leave the level. */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tickCount++;
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
        particleCounts.forEach((key, count) -> event(key + " x" + count));
        particleCounts.clear();
    }

    public void setEventSink(Consumer<String> eventSink) {
        this.eventSink = eventSink;
    }

    protected void event(String text) {
        eventSink.accept("[" + gameTime + "] " + (clientSide ? "client " : "") + text);
    }

    protected void countParticles(ParticleOptions particle, int count) {
        particleCounts.merge("particles " + particle, count, Integer::sum);
    }

    public void onEntityEvent(Entity entity, String text) {
        if (!clientSide) {
            event(entity + " " + text);
        }
    }

    public void onEntityRemoved(Entity entity, Entity.RemovalReason reason) {
        if (!clientSide) {
            event("removed " + entity + " at " + entity.position() + " (" + reason.name().toLowerCase(java.util.Locale.ROOT) + ")");
        }
    }

    public enum ExplosionInteraction {
        NONE, MOB
    }
}
