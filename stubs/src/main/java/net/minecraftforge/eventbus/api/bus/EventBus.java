// Stand-in for Forge's EventBus, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.eventbus.api.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Stand-in for Forge's EventBus: listeners called in order for each posted event; for this mod's use only. */
public final class EventBus<T> {
    private static final List<EventBus<?>> STATIC_BUSES = new CopyOnWriteArrayList<>();

    private final List<Consumer<T>> listeners = new CopyOnWriteArrayList<>();

    private EventBus() {
    }

    /** A bus of one event type, kept in that type's BUS field. */
    public static <T> EventBus<T> create(Class<T> eventType) {
        EventBus<T> bus = new EventBus<>();
        STATIC_BUSES.add(bus);
        return bus;
    }

    static <T> EventBus<T> createInGroup() {
        return new EventBus<>();
    }

    public void addListener(Consumer<T> listener) {
        listeners.add(listener);
    }

    public void post(T event) {
        // Runs in the order added, without the priorities Forge's bus has.
        listeners.forEach(listener -> listener.accept(event));
    }

    /** Drops every listener of the event types' buses, so the host can load the mod afresh. */
    public static void clearAllStaticListeners() {
        STATIC_BUSES.forEach(bus -> bus.listeners.clear());
    }
}
