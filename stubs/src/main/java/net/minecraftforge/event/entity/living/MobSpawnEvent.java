// Stand-in for Forge's MobSpawnEvent, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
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

        private final EntitySpawnReason spawnReason;
        private boolean spawnCancelled;

        public FinalizeSpawn(Mob mob, EntitySpawnReason spawnReason) {
            super(mob);
            this.spawnReason = spawnReason;
        }

        public EntitySpawnReason getSpawnReason() {
            return spawnReason;
        }

        /** Another listener may cancel the spawn; the stand-in host has none that do. */
        public boolean isSpawnCancelled() {
            // No setter here, so always false; Forge's event has one.
            return spawnCancelled;
        }
    }
}
