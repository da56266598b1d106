// Stand-in for Minecraft's Villager, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity.npc.villager;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Villager, for this mod's use only. */
public class Villager extends AbstractVillager {
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }
}
