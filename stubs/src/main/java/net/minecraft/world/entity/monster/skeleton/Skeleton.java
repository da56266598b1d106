// Stand-in for Minecraft's Skeleton, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity.monster.skeleton;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Skeleton, for this mod's use only. */
public class Skeleton extends AbstractSkeleton {
    public Skeleton(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
    }
}
