/*
 * Puts the giga flame zombie spawn egg into the vanilla spawn eggs creative tab when the mod event
 * bus builds tab contents; every other tab is left unchanged.
 */
package com.valvoza.zombiepowerball.event;

import com.valvoza.zombiepowerball.registry.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zombiepowerball", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModCreativeTabEvents {
    @SubscribeEvent
    public static void buildCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            event.accept(ModItems.GIGA_FLAME_ZOMBIE_SPAWN_EGG.get());
        }
    }

    /**
     * Private so the class is never instantiated; only its static listener is used.
     */
    private ModCreativeTabEvents() {
    }
}
