// Stand-in for Minecraft's AbstractSkeletonRenderer, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.monster.skeleton.SkeletonModel;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.SkeletonRenderState;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;

/** Stand-in for Minecraft's AbstractSkeletonRenderer: a skeleton model with an armor layer; for this mod's use only. */
public abstract class AbstractSkeletonRenderer<T extends AbstractSkeleton, S extends SkeletonRenderState>
        extends HumanoidMobRenderer<T, S, SkeletonModel<S>> {
    protected AbstractSkeletonRenderer(EntityRendererProvider.Context context, ArmorModelSet<ModelLayerLocation> armorLayers,
            SkeletonModel<S> model) {
        super(context, model, 0.5F);
        addLayer(new HumanoidArmorLayer<>(this, ArmorModelSet.bake(armorLayers, context.getModelSet(), SkeletonModel::new),
                context.getEquipmentRenderer()));
    }

    @Override
    public void extractRenderState(T entity, S renderState, float partialTick) {
        super.extractRenderState(entity, renderState, partialTick);
        renderState.isAggressive = entity.isAggressive();
    }
}
