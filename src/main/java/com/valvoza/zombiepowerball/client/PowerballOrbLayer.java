package com.valvoza.zombiepowerball.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.Mth;

/**
 * Draws the powerball above the zombie while it charges, sized from the render state.
 */
public class PowerballOrbLayer extends RenderLayer<PowerballZombieRenderState, PowerballZombieModel> {
    public PowerballOrbLayer(RenderLayerParent<PowerballZombieRenderState, PowerballZombieModel> parent) {
        super(parent);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, PowerballZombieRenderState renderState, float yRot, float xRot) {
        if (!renderState.isChargingPowerball) {
            return;
        }

        // The size is clamped to 0.25 to 10 so bad values cannot collapse the orb or blow it up.
        float size = Mth.clamp(renderState.powerballOrbSize, 0.25F, 10.0F);
        // Scale wobbles by plus or minus 3.5 percent, so a size of 2 ranges from 1.93 to 2.07.
        float pulse = 1.0F + Mth.sin(renderState.ageInTicks * 0.22F) * 0.035F;
        float visualScale = size * pulse;

        poseStack.pushPose();
        // Offset is negated because the layer pose space has y pointing down, and it is taken
        // from the model origin, 1.501 above the feet, so the orb sits where it will be thrown from.
        poseStack.translate(0.0D, 1.501D - renderState.powerballOrbYOffset, 0.0D);
        // Spins 2.5 degrees per tick, one full turn every 144 ticks.
        poseStack.mulPose(Axis.YP.rotationDegrees((renderState.ageInTicks * 2.5F) % 360.0F));
        poseStack.scale(visualScale, visualScale, visualScale);
        PowerballVisuals.submitSnowballPlanes(poseStack, submitNodeCollector);
        poseStack.popPose();
    }
}
