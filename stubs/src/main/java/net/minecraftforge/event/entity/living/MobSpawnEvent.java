package net.minecraftforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Stand-in for Forge's MobSpawnEvent, for this mod's use only. */
public abstract class MobSpawnEvent {
    private final Mob mob;

    protected MobSpawnEvent(Mob mob) {
        this.mob = mob;
    }

    public Mob getEntity() {
        return mob;
    }

    /** Fired as a spawner finalizes a mob, before the mob joins the level; a cancelled spawn never joins. */
    public static final class FinalizeSpawn extends MobSpawnEvent {
        public static final EventBus<FinalizeSpawn> BUS = EventBus.create(FinalizeSpawn.class);

        private final ServerLevel level;
        private final DifficultyInstance difficulty;
        private final EntitySpawnReason spawnReason;
        @Nullable
        private final SpawnGroupData spawnData;
        private boolean spawnCancelled;

        public FinalizeSpawn(Mob mob, ServerLevel level, DifficultyInstance difficulty, EntitySpawnReason spawnReason,
                @Nullable SpawnGroupData spawnData) {
            super(mob);
            this.level = level;
            this.difficulty = difficulty;
            this.spawnReason = spawnReason;
            this.spawnData = spawnData;
        }

        public ServerLevel getLevel() {
            return level;
        }

        public DifficultyInstance getDifficulty() {
            return difficulty;
        }

        public EntitySpawnReason getSpawnReason() {
            return spawnReason;
        }

        @Nullable
        public SpawnGroupData getSpawnData() {
            return spawnData;
        }

        public boolean isSpawnCancelled() {
            return spawnCancelled;
        }

        public void setSpawnCancelled(boolean spawnCancelled) {
            this.spawnCancelled = spawnCancelled;
        }
    }
}
