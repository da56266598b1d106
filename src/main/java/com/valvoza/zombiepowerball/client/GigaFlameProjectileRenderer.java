package com.valvoza.zombiepowerball.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.valvoza.zombiepowerball.entity.GigaFlameProjectileEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Draws the projectile as a spinning fire charge item instead of a flat sprite.
 */
public class GigaFlameProjectileRenderer extends EntityRenderer<GigaFlameProjectileEntity> {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("minecraft", "textures/item/fire_charge.png");
    private static final ItemStack FIRE_CHARGE_STACK = new ItemStack(Items.f_42613_);

    private final ItemRenderer itemRenderer;

    public GigaFlameProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(GigaFlameProjectileEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Adding the partial tick keeps the spin and pulse smooth between server ticks.
        float age = entity.f_19797_ + partialTick;
        // Scale swings between 0.94 and 1.06, one cycle about every 17.5 ticks.
        float pulse = 1.0F + Mth.m_14031_(age * 0.36F) * 0.06F;

        // Tumbling, slightly pulsing fire charge rendered at full brightness
        poseStack.m_85836_();
        // Taking the angle modulo 360 keeps it small as age grows over the projectile's lifetime.
        poseStack.m_252781_(Axis.f_252436_.m_252977_((age * 12.0F) % 360.0F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_((age * 8.0F) % 360.0F));
        poseStack.m_85841_(1.15F * pulse, 1.15F * pulse, 1.15F * pulse);
        // 15728880 is the packed full-bright light value, so the charge glows regardless of the
        // light around it.
        itemRenderer.m_269128_(FIRE_CHARGE_STACK, ItemDisplayContext.FIXED, 15728880, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());
        poseStack.m_85849_();

        // Called after the pose is popped so the base renderer sees the untouched stack.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(GigaFlameProjectileEntity entity) {
        return TEXTURE_LOCATION;
    }
}
