/*
 * Mod entry point built by the loader with a loading context. It takes the mod's event bus group
 * and container, hands the bus to the entity type, item and biome modifier serializer registries,
 * and hooks up the attribute and auxiliary spawn listeners. Last, it registers the common config
 * spec under a fixed TOML file name.
 */
package com.valvoza.zombiepowerball;

import com.valvoza.zombiepowerball.config.ZPBConfig;
import com.valvoza.zombiepowerball.event.AuxiliarySpawnEvents;
import com.valvoza.zombiepowerball.event.ModEntityAttributeEvents;
import com.valvoza.zombiepowerball.registry.ModBiomeModifierSerializers;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;
import com.valvoza.zombiepowerball.registry.ModItems;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(ZombiePowerBall.MOD_ID)
public class ZombiePowerBall {
    public static final String MOD_ID = "zombiepowerball";

    public ZombiePowerBall(FMLJavaModLoadingContext context) {
        BusGroup modEventBus = context.getModBusGroup();
        ModContainer modContainer = context.getContainer();

        ModEntityTypes.register(modEventBus);
        ModItems.register(modEventBus);
        ModBiomeModifierSerializers.register(modEventBus);
        ModEntityAttributeEvents.register();
        AuxiliarySpawnEvents.register();
        // COMMON type, so client and server both load these settings from this one file.
        modContainer.addConfig(new ModConfig(ModConfig.Type.COMMON, ZPBConfig.SPEC, modContainer, "zombiepowerball-common.toml"));
    }
}
