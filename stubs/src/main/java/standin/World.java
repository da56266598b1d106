// Stand-in host (stubs/): part of the console program that loads the mod, not part of the mod.
package standin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

/**
 * Stand-in host, not part of the mod: the game's world. It ticks the overworld and the Nether,
 * keeps a client mirror of each (client copies of every entity take their server entity's
 * position, rotation and synced data each tick, as the network would), and spawns, summons and
 * reloads entities the way the game does.
 */
public final class World {
    private final GameRules gameRules = new GameRules();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Map<ServerLevel, ClientLevel> clientLevels = new HashMap<>();
    private final Map<ServerLevel, Map<Integer, Entity>> clientCopies = new HashMap<>();

    public World(long seed, Consumer<String> events) {
        long levelSeed = seed;
        for (ResourceKey<Level> dimension : new ResourceKey[] {Level.OVERWORLD, Level.NETHER}) {
            ServerLevel level = new ServerLevel(dimension, gameRules, levelSeed++);
            ClientLevel client = new ClientLevel(level, levelSeed++);
            level.setEventSink(events);
            client.setEventSink(events);
            levels.put(dimension, level);
            clientLevels.put(level, client);
            clientCopies.put(level, new HashMap<>());
        }
    }

    public ServerLevel level(ResourceKey<Level> dimension) {
        ServerLevel level = levels.get(dimension);
        if (level == null) {
            throw new IllegalArgumentException("No level " + dimension);
        }
        return level;
    }

    public ClientLevel clientLevel(ServerLevel level) {
        return clientLevels.get(level);
    }

    /** The client copy of a server entity, or null before it has been mirrored. */
    public Entity clientCopy(Entity serverEntity) {
        return clientCopies.get((ServerLevel) serverEntity.level()).get(serverEntity.getId());
    }

    public GameRules gameRules() {
        return gameRules;
    }

    /** One game tick: each server level ticks, then its client mirror catches up and ticks. */
    public void tick() {
        for (ServerLevel level : levels.values()) {
            level.tick();
            mirror(level);
            clientLevels.get(level).tick();
        }
    }

    private void mirror(ServerLevel level) {
        ClientLevel client = clientLevels.get(level);
        Map<Integer, Entity> copies = clientCopies.get(level);
        Set<Integer> present = new HashSet<>();
        for (Entity entity : level.getAllEntities()) {
            if (entity.isRemoved()) {
                continue;
            }
            present.add(entity.getId());
            Entity copy = copies.computeIfAbsent(entity.getId(), id -> {
                Entity created = entity.getType().create(client, EntitySpawnReason.LOAD);
                created.setId(id);
                client.addMirroredEntity(created);
                return created;
            });
            // Client copies jump straight to the server entity's position each tick. The game's
            // client instead interpolates entity movement over a few ticks.
            copy.snapTo(entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), entity.getXRot());
            copy.setDeltaMovement(entity.getDeltaMovement());
            // All synced data is copied every tick. The game sends only the values marked changed,
            // so here a client-side change to synced data is overwritten on the next tick.
            copy.getEntityData().copyFrom(entity.getEntityData());
        }
        copies.entrySet().removeIf(entry -> {
            if (present.contains(entry.getKey())) {
                return false;
            }
            entry.getValue().discard();
            return true;
        });
    }

    /** Summons as the summon command does: spawn reason COMMAND, no spawn event. */
    public <T extends Entity> T summon(ServerLevel level, EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level, EntitySpawnReason.COMMAND);
        entity.snapTo(x, y, z, 0.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(entity.blockPosition()), EntitySpawnReason.COMMAND, null);
        }
        level.addFreshEntity(entity);
        return entity;
    }

    /**
     * Spawns as the game's spawners do: Forge's FinalizeSpawn event fires with the reason, then
     * finalizeSpawn, then the mob joins; a cancelled spawn never joins. Returns the mob.
     */
    public <T extends Mob> T spawn(ServerLevel level, EntityType<T> type, double x, double y, double z, EntitySpawnReason reason) {
        T mob = type.create(level, reason);
        mob.snapTo(x, y, z, level.random.nextFloat() * 360.0F, 0.0F);
        MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(mob, reason);
        MobSpawnEvent.FinalizeSpawn.BUS.post(event);
        if (!event.isSpawnCancelled()) {
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()), reason, null);
            level.addFreshEntity(mob);
        }
        return mob;
    }

    public void setGameMode(GameType gameMode) {
        for (ServerLevel level : levels.values()) {
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof Player player) {
                    player.setGameMode(gameMode);
                }
            }
        }
    }

    /** As a chunk reload: every entity but players is saved, removed and loaded back from its data. */
    public void reload(ServerLevel level) {
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof Player || entity.isRemoved()) {
                continue;
            }
            ValueOutput output = new ValueOutput();
            entity.saveWithoutId(output);
            entity.remove(Entity.RemovalReason.UNLOADED);
            Entity loaded = entity.getType().create(level, EntitySpawnReason.LOAD);
            loaded.load(new ValueInput(output.data()));
            level.addFreshEntity(loaded);
        }
    }
}
