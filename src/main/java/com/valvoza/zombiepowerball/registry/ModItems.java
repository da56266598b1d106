/*
 * Holds the mod's deferred item register and its single spawn egg item, which is constructed
 * lazily when the register fires. register must be given the mod bus group during setup, or the
 * egg is never added to the item registry.
 */
package com.valvoza.zombiepowerball.registry;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "zombiepowerball");

    /**
     * The two hex ints are the egg's base and spot colours as RGB, and the entity type holder is
     * passed unresolved.
     */
    public static final RegistryObject<Item> GIGA_FLAME_ZOMBIE_SPAWN_EGG = ITEMS.register("giga_flame_zombie_spawn_egg",
            () -> new ForgeSpawnEggItem(
                    ModEntityTypes.GIGA_FLAME_ZOMBIE,
                    0x2F4A2E,
                    0xF26A21,
                    new Item.Properties()
            ));

    public static void register(BusGroup eventBus) {
        ITEMS.register(eventBus);
    }

    private ModItems() {
    }
}
