// Stand-in for Minecraft's LookControl, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Stand-in for Minecraft's LookControl: turns the mob at once toward the point; for this mod's use only. */
public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Entity entity, float maxYawChange, float maxPitchChange) {
        setLookAt(entity.getX(), entity.getEyeY(), entity.getZ(), maxYawChange, maxPitchChange);
    }

    /**
     * Ignores both max changes and turns at once, unlike Minecraft.
     */
    public void setLookAt(double x, double y, double z, float maxYawChange, float maxPitchChange) {
        double dx = x - mob.getX();
        double dy = y - mob.getEyeY();
        double dz = z - mob.getZ();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (horizontal > 1.0E-5D) {
            mob.setYRot((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D));
        }
        mob.setXRot((float) -Math.toDegrees(Math.atan2(dy, horizontal)));
    }
}
