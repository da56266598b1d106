// Stand-in for Minecraft's HumanoidArmorLayer, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

/**
 * Stand-in for Minecraft's HumanoidArmorLayer, for this mod's use only. It would draw worn armor
 * with its armor models; stand-in entities wear none, so it submits nothing.
 */
public class HumanoidArmorLayer<S extends HumanoidRenderState, M extends HumanoidModel<S>, A extends HumanoidModel<S>>
        extends RenderLayer<S, M> {
    public HumanoidArmorLayer(RenderLayerParent<S, M> parent, ArmorModelSet<A> armorModels, EquipmentLayerRenderer equipmentRenderer) {
        super(parent);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, S renderState, float yRot,
            float xRot) {
    }
}
