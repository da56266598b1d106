// Stand-in for Minecraft's RenderLayer, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

/** Stand-in for Minecraft's RenderLayer: drawn after its parent's model, in the model's pose; for this mod's use only. */
public abstract class RenderLayer<S extends EntityRenderState, M extends EntityModel<? super S>> {
    /**
     * The parent is dropped here, unlike Minecraft, which keeps it so getParentModel can return
     * its model.
     */
    protected RenderLayer(RenderLayerParent<S, M> parent) {
    }

    public abstract void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, S renderState, float yRot,
            float xRot);
}
