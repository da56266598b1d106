package com.valvoza.zombiepowerball.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.valvoza.zombiepowerball.entity.GigaFlameZombieEntity;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Zombie renderer with the giga flame pose model, armor layers and a 1.16x scale.
 */
public class GigaFlameZombieRenderer extends HumanoidMobRenderer<GigaFlameZombieEntity, GigaFlameZombieModel> {
    private static final ResourceLocation ZOMBIE_TEXTURE = new ResourceLocation("minecraft", "textures/entity/zombie/zombie.png");
    public GigaFlameZombieRenderer(EntityRendererProvider.Context context) {
        // 0.58 is the shadow radius.
        super(context, new GigaFlameZombieModel(context.m_174023_(ModelLayers.f_171223_)), 0.58F);
        this.m_115326_(new HumanoidArmorLayer<>(this, new ZombieModel(context.m_174023_(ModelLayers.f_171226_)), new ZombieModel(context.m_174023_(ModelLayers.f_171227_)), context.m_266367_()));
    }

    @Override
    protected void m_7546_(GigaFlameZombieEntity entity, PoseStack poseStack, float partialTickTime) {
        // Scales the whole model uniformly before it is drawn.
        poseStack.m_85841_(1.16F, 1.16F, 1.16F);
    }

    @Override
    public ResourceLocation m_5478_(GigaFlameZombieEntity entity) {
        return ZOMBIE_TEXTURE;
    }
}
