/*
 * Draws the thrown powerball as three crossed snowball-textured planes, tumbling about two axes
 * and scaled by the entity's orb size with a slight pulse. Scale is worked out during state
 * extraction, where the entity and partial tick are at hand, and kept in a nested render state.
 * Submit then only applies rotation and scale.
 */
package com.valvoza.zombiepowerball.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.valvoza.zombiepowerball.entity.PowerballProjectileEntity;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.util.Mth;

public class PowerballProjectileRenderer extends EntityRenderer<PowerballProjectileEntity, PowerballProjectileRenderer.PowerballProjectileRenderState> {
    public PowerballProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        // No shadow is drawn under the orb.
        this.shadowRadius = 0.0F;
    }

    @Override
    public void submit(PowerballProjectileRenderState renderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        poseStack.pushPose();
        // Spins 7° per tick in yaw and 3° per tick in pitch; the modulo keeps each angle within
        // one turn.
        poseStack.mulPose(Axis.YP.rotationDegrees((renderState.ageInTicks * 7.0F) % 360.0F));
        poseStack.mulPose(Axis.XP.rotationDegrees((renderState.ageInTicks * 3.0F) % 360.0F));
        poseStack.scale(renderState.visualScale, renderState.visualScale, renderState.visualScale);
        PowerballVisuals.submitSnowballPlanes(poseStack, submitNodeCollector);
        poseStack.popPose();
        // Super runs after the pose is popped, so base rendering such as the name tag uses the
        // untransformed pose.
        super.submit(renderState, poseStack, submitNodeCollector, camera);
    }

    @Override
    public PowerballProjectileRenderState createRenderState() {
        return new PowerballProjectileRenderState();
    }

    @Override
    public void extractRenderState(PowerballProjectileEntity entity, PowerballProjectileRenderState renderState, float partialTick) {
        super.extractRenderState(entity, renderState, partialTick);
        // Clamped to 0.25..10, so a zero or runaway orb size still draws a bounded, visible orb.
        float size = Mth.clamp(entity.getOrbSize(), 0.25F, 10.0F);
        float age = entity.tickCount + partialTick;
        // Pulse swings ±2.5%; e.g. size 2 gives a scale between 1.95 and 2.05.
        float pulse = 1.0F + Mth.sin(age * 0.28F) * 0.025F;
        renderState.visualScale = size * pulse;
    }

    public static class PowerballProjectileRenderState extends EntityRenderState {
        /**
         * Stays 1 until extraction sets it.
         */
        public float visualScale = 1.0F;
    }
}
