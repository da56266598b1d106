// Stand-in for Minecraft's RenderLayerParent, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

/** Stand-in for Minecraft's RenderLayerParent, for this mod's use only. */
public interface RenderLayerParent<S extends EntityRenderState, M extends EntityModel<? super S>> {
}
