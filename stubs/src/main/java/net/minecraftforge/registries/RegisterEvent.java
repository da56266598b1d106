// Stand-in for Forge's RegisterEvent, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Stand-in for Forge's RegisterEvent, posted on the mod bus group when registries fill; for this mod's use only. */
public final class RegisterEvent {
    public static EventBus<RegisterEvent> getBus(BusGroup busGroup) {
        return busGroup.getBus(RegisterEvent.class);
    }
}
