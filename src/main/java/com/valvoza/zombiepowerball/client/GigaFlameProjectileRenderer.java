/*
 * Draws the giga flame projectile as a spinning, pulsing fire charge item. extractRenderState runs
 * first: it fills the base entity fields and resolves the fixed fire charge stack into the state's
 * own item render state. submit then reads ageInTicks from that state to rotate and scale the
 * pose, queues the item, and finally hands off to the base renderer. The renderer keeps the item
 * model resolver it takes from the provider context.
 */
package com.valvoza.zombiepowerball.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.valvoza.zombiepowerball.entity.GigaFlameProjectileEntity;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class GigaFlameProjectileRenderer extends EntityRenderer<GigaFlameProjectileEntity, GigaFlameProjectileRenderer.GigaFlameProjectileRenderState> {
    private static final Identifier TEXTURE_LOCATION = Identifier.withDefaultNamespace("textures/item/fire_charge.png");
    /**
     * Shared by every projectile and only read when a model is resolved; nothing here modifies it.
     */
    private static final ItemStack FIRE_CHARGE_STACK = new ItemStack(Items.FIRE_CHARGE);

    private final ItemModelResolver itemModelResolver;

    public GigaFlameProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemModelResolver = context.getItemModelResolver();
    }

    @Override
    public void submit(GigaFlameProjectileRenderState renderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        float age = renderState.ageInTicks;
        // Scale factor swinging between 0.94 and 1.06; it is exactly 1.0 at age 0, and one cycle
        // takes about 17.5 ticks (2π / 0.36).
        float pulse = 1.0F + Mth.sin(age * 0.36F) * 0.06F;

        // Tumbling, slightly pulsing fire charge rendered at full brightness
        poseStack.pushPose();
        // Yaw advances 12 degrees per tick and pitch 8 degrees per tick; the modulo keeps each
        // degree value below 360 however old the projectile gets, e.g. age 30 gives a yaw of 0.
        poseStack.mulPose(Axis.YP.rotationDegrees((age * 12.0F) % 360.0F));
        poseStack.mulPose(Axis.XP.rotationDegrees((age * 8.0F) % 360.0F));
        // The 1.15 base size times the pulse ranges from about 1.08 to 1.22.
        poseStack.scale(1.15F * pulse, 1.15F * pulse, 1.15F * pulse);
        renderState.item.submit(poseStack, submitNodeCollector, 15728880, OverlayTexture.NO_OVERLAY, 0);
        // Popping before super.submit keeps this rotation and scale off anything the base renderer
        // submits.
        poseStack.popPose();

        super.submit(renderState, poseStack, submitNodeCollector, camera);
    }

    @Override
    public GigaFlameProjectileRenderState createRenderState() {
        return new GigaFlameProjectileRenderState();
    }

    /**
     * Resolves the fire charge stack into the render state; the entity id is the model's seed.
     */
    @Override
    public void extractRenderState(GigaFlameProjectileEntity entity, GigaFlameProjectileRenderState renderState, float partialTick) {
        super.extractRenderState(entity, renderState, partialTick);
        // Runs after super so the base fields, including the ageInTicks that submit animates with,
        // are already filled.
        this.itemModelResolver.updateForTopItem(renderState.item, FIRE_CHARGE_STACK, ItemDisplayContext.FIXED, entity.level(), entity.getId());
    }

    /**
     * Returns the same vanilla fire charge texture for every state.
     */
    public Identifier getTextureLocation(GigaFlameProjectileRenderState renderState) {
        return TEXTURE_LOCATION;
    }

    /**
     * Holds the resolved item model next to the base entity fields so submit can draw it without
     * touching the entity.
     */
    public static class GigaFlameProjectileRenderState extends EntityRenderState {
        public final ItemStackRenderState item = new ItemStackRenderState();
    }
}
