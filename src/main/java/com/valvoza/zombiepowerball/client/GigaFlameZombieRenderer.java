/*
 * Renders the giga flame zombie with the vanilla zombie mesh and texture on the custom model, so
 * its attack poses apply. extractRenderState copies the charging and releasing flags from the
 * entity into the render state, and GigaFlameZombieModel reads them in setupAnim. The armor layer
 * is baked with the same model class, so worn armor follows the same poses. The whole figure is
 * drawn 16% larger than a normal zombie.
 */
package com.valvoza.zombiepowerball.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.valvoza.zombiepowerball.entity.GigaFlameZombieEntity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.Identifier;

public class GigaFlameZombieRenderer extends HumanoidMobRenderer<GigaFlameZombieEntity, GigaFlameZombieRenderState, GigaFlameZombieModel> {
    private static final Identifier ZOMBIE_TEXTURE = Identifier.withDefaultNamespace("textures/entity/zombie/zombie.png");
    public GigaFlameZombieRenderer(EntityRendererProvider.Context context) {
        // The 0.58 argument is the shadow radius.
        super(context, new GigaFlameZombieModel(context.bakeLayer(ModelLayers.ZOMBIE)), 0.58F);
        this.addLayer(new HumanoidArmorLayer<>(this, ArmorModelSet.bake(ModelLayers.ZOMBIE_ARMOR, context.getModelSet(), GigaFlameZombieModel::new), context.getEquipmentRenderer()));
    }

    @Override
    public GigaFlameZombieRenderState createRenderState() {
        return new GigaFlameZombieRenderState();
    }

    @Override
    public void extractRenderState(GigaFlameZombieEntity entity, GigaFlameZombieRenderState renderState, float partialTick) {
        super.extractRenderState(entity, renderState, partialTick);
        // Set after super so they sit on top of the base humanoid state; the flags are read again
        // on every extraction, so the pose tracks the entity's current state.
        renderState.isChargingGigaFlame = entity.isChargingGigaFlame();
        renderState.isReleasingGigaFlame = entity.isReleasingGigaFlame();
    }

    @Override
    protected void scale(GigaFlameZombieRenderState renderState, PoseStack poseStack) {
        // Uniform 1.16 scale on all three axes.
        poseStack.scale(1.16F, 1.16F, 1.16F);
    }

    @Override
    public Identifier getTextureLocation(GigaFlameZombieRenderState renderState) {
        return ZOMBIE_TEXTURE;
    }
}
