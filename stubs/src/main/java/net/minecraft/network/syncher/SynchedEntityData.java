// Stand-in for Minecraft's SynchedEntityData, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.network.syncher;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.entity.Entity;

/**
 * Stand-in for Minecraft's SynchedEntityData: the values an entity shares with its client copy,
 * which the host copies over each tick as the network would; for this mod's use only.
 */
public final class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final Map<EntityDataAccessor<?>, Object> values;

    private SynchedEntityData(Map<EntityDataAccessor<?>, Object> values) {
        this.values = values;
    }

    /**
     * The owner is ignored and ids count up across all classes, unlike Minecraft, which numbers
     * them per class hierarchy.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    public <T> T get(EntityDataAccessor<T> accessor) {
        return accessor.serializer().type().cast(checked(accessor));
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        checked(accessor);
        values.put(accessor, value);
    }

    /** What the network does: the client copy takes the server entity's values. */
    public void copyFrom(SynchedEntityData other) {
        values.putAll(other.values);
    }

    private Object checked(EntityDataAccessor<?> accessor) {
        Object value = values.get(accessor);
        if (value == null) {
            throw new IllegalStateException("Synced data " + accessor.id() + " was never defined");
        }
        return value;
    }

    public static final class Builder {
        private final Map<EntityDataAccessor<?>, Object> values = new LinkedHashMap<>();

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values.putIfAbsent(accessor, value) != null) {
                throw new IllegalArgumentException("Synced data " + accessor.id() + " defined twice");
            }
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(values);
        }
    }
}
