// Stand-in for Minecraft's EntityRenderer, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

/**
 * Stand-in for Minecraft's EntityRenderer, for this mod's use only: each frame a fresh render
 * state is extracted from the entity, then submitted; the base submits nothing of its own.
 */
public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract S createRenderState();

    public void extractRenderState(T entity, S renderState, float partialTick) {
        renderState.entityType = entity.getType();
        // Current position, not lerped by partialTick as in Minecraft's EntityRenderer.
        renderState.x = entity.getX();
        renderState.y = entity.getY();
        renderState.z = entity.getZ();
        renderState.ageInTicks = entity.tickCount + partialTick;
    }

    public void submit(S renderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
    }
}
