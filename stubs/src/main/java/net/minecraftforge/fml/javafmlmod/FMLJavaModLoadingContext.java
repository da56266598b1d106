// Stand-in for Forge's FMLJavaModLoadingContext, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.ModContainer;

/** Stand-in for Forge's FMLJavaModLoadingContext, handed to the mod's constructor; for this mod's use only. */
public class FMLJavaModLoadingContext {
    private final BusGroup modBusGroup;
    private final ModContainer container;

    public FMLJavaModLoadingContext(BusGroup modBusGroup, ModContainer container) {
        this.modBusGroup = modBusGroup;
        this.container = container;
    }

    public BusGroup getModBusGroup() {
        return modBusGroup;
    }

    public ModContainer getContainer() {
        return container;
    }
}
