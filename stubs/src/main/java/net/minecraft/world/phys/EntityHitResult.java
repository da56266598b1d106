// Stand-in for Minecraft's EntityHitResult, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft's EntityHitResult, for this mod's use only. */
public class EntityHitResult extends HitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity, Vec3 location) {
        super(location);
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public Type getType() {
        return Type.ENTITY;
    }
}
