// Stand-in for Minecraft's Sensing, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Sensing: line of sight between the eyes, blocked by solid blocks; for this mod's use only. */
public class Sensing {
    private static final double STEP = 0.1D;

    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /**
     * Rechecks every call; Minecraft caches the answer per tick.
     */
    public boolean hasLineOfSight(Entity target) {
        Vec3 from = mob.getEyePosition();
        Vec3 to = target.getEyePosition();
        int steps = (int) Math.ceil(from.distanceTo(to) / STEP);
        for (int i = 1; i < steps; i++) {
            BlockPos pos = BlockPos.containing(from.lerp(to, i / (double) steps));
            if (!mob.level().getBlockState(pos).getCollisionShape(mob.level(), pos).isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
