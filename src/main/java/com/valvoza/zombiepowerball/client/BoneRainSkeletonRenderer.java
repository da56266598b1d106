/*
 * Renders the bone rain skeleton with the vanilla skeleton texture and armor layer, but through
 * the custom model. Each frame it copies the entity's charging flag into the render state, so the
 * model can switch to its charging pose.
 */
package com.valvoza.zombiepowerball.client;

import com.valvoza.zombiepowerball.entity.BoneRainSkeletonEntity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AbstractSkeletonRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.Identifier;

public class BoneRainSkeletonRenderer extends AbstractSkeletonRenderer<BoneRainSkeletonEntity, BoneRainSkeletonRenderState> {
    private static final Identifier SKELETON_TEXTURE = Identifier.withDefaultNamespace("textures/entity/skeleton/skeleton.png");

    public BoneRainSkeletonRenderer(EntityRendererProvider.Context context) {
        // The custom model is baked from the vanilla skeleton layer, so its geometry matches a
        // normal skeleton.
        super(
            context,
            ModelLayers.SKELETON_ARMOR,
            new BoneRainSkeletonModel(context.bakeLayer(ModelLayers.SKELETON))
        );
    }

    @Override
    public BoneRainSkeletonRenderState createRenderState() {
        return new BoneRainSkeletonRenderState();
    }

    @Override
    public Identifier getTextureLocation(BoneRainSkeletonRenderState renderState) {
        return SKELETON_TEXTURE;
    }

    @Override
    public void extractRenderState(BoneRainSkeletonEntity entity, BoneRainSkeletonRenderState renderState, float partialTick) {
        super.extractRenderState(entity, renderState, partialTick);
        // Set after super fills the shared skeleton fields; the model reads this flag in
        // setupAnim.
        renderState.isChargingBoneRain = entity.isChargingBoneRain();
    }
}
