// Stand-in for Minecraft's EntityRenderState, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.EntityType;

/** Stand-in for Minecraft's EntityRenderState: what a renderer copies from its entity for one frame; for this mod's use only. */
public class EntityRenderState {
    public EntityType<?> entityType;
    public double x;
    public double y;
    public double z;
    public float ageInTicks;
    public int lightCoords = 15728880;
}
