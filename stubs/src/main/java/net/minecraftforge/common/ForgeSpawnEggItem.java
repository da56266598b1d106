// Stand-in for Forge's ForgeSpawnEggItem, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;

/** Stand-in for Forge's ForgeSpawnEggItem: a spawn egg of a type given by supplier; for this mod's use only. */
public class ForgeSpawnEggItem extends Item {
    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor,
            Item.Properties properties) {
        // Type and colours are dropped here; Forge's item keeps them.
        super(properties);
    }
}
