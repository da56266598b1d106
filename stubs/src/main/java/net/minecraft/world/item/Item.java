// Stand-in for Minecraft's Item, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

/** Stand-in for Minecraft's Item, named by its registry id; for this mod's use only. */
public class Item {
    /**
     * Properties ignored, unlike Minecraft.
     */
    public Item(Properties properties) {
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }

    public static class Properties {
    }
}
