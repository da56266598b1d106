// Stand-in for Minecraft's passive animals (the pig and the zombie horse of the stand-in world), for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft's passive animals (the pig and the zombie horse of the stand-in world),
 * for this mod's use only.
 */
public class Animal extends Mob {
    public Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }
}
