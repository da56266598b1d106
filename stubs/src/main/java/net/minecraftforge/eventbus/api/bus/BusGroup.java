// Stand-in for Forge's BusGroup, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.eventbus.api.bus;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Forge's BusGroup: the mod's own buses, one per event type; for this mod's use only. */
public final class BusGroup {
    private final Map<Class<?>, EventBus<?>> buses = new HashMap<>();

    private BusGroup() {
    }

    public static BusGroup create(String name) {
        return new BusGroup();
    }

    @SuppressWarnings("unchecked")
    public <T> EventBus<T> getBus(Class<T> eventType) {
        return (EventBus<T>) buses.computeIfAbsent(eventType, type -> EventBus.createInGroup());
    }
}
