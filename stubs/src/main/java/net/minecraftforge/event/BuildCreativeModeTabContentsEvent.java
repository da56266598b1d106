// Stand-in for Forge's BuildCreativeModeTabContentsEvent, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Stand-in for Forge's BuildCreativeModeTabContentsEvent: fired once per tab; for this mod's use only. */
public final class BuildCreativeModeTabContentsEvent {
    public static final EventBus<BuildCreativeModeTabContentsEvent> BUS = EventBus.create(BuildCreativeModeTabContentsEvent.class);

    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<Item> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) {
        this.tabKey = tabKey;
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return tabKey;
    }

    public void accept(Item item) {
        entries.add(item);
    }

    public List<Item> getEntries() {
        return entries;
    }
}
