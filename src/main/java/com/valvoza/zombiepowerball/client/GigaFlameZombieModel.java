/*
 * Extends the zombie model with two attack poses chosen by flags on the render state. setupAnim
 * first lets the zombie model build its usual pose. It then overwrites the head and arms with arms
 * flung wide while charging, or arms thrust forward while releasing; charging wins if both flags
 * are set. Both poses finish by damping the legs so the body stands nearly still. Part angles are
 * radians, while yaw and pitch from the render state arrive in degrees and are converted.
 */
package com.valvoza.zombiepowerball.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.monster.zombie.ZombieModel;
import net.minecraft.util.Mth;

public class GigaFlameZombieModel extends ZombieModel<GigaFlameZombieRenderState> {
    /**
     * Radians; 1.42 rolls each arm about 81 degrees out from the body.
     */
    private static final float CHARGE_ARM_SPREAD_ROTATION = 1.42F;
    private static final float CHARGE_ARM_SWEEP_ROTATION = 0.42F;
    private static final float CHARGE_ARM_PITCH = -0.32F;
    /**
     * About -93 degrees of pitch, just past the straight-out angle of π/2.
     */
    private static final float FIRING_ARM_PITCH = -1.62F;

    public GigaFlameZombieModel(ModelPart root) {
        super(root);
    }

    @Override
    public void setupAnim(GigaFlameZombieRenderState renderState) {
        super.setupAnim(renderState);

        // super.setupAnim must run first because these branches overwrite its angles; with neither
        // flag set the zombie pose stays as it is.
        if (renderState.isChargingGigaFlame) {
            setupGigaFlameChargePose(renderState.ageInTicks, renderState.yRot);
        } else if (renderState.isReleasingGigaFlame) {
            setupGigaFlameReleasePose(renderState.ageInTicks, renderState.yRot, renderState.xRot);
        }
    }

    private void setupGigaFlameChargePose(float ageInTicks, float netHeadYaw) {
        // Two sines at different speeds: slowPulse stays within ±0.055 radians and handPulse
        // within ±0.035, giving a slight sway rather than a swing.
        float slowPulse = Mth.sin(ageInTicks * 0.12F) * 0.055F;
        float handPulse = Mth.sin(ageInTicks * 0.32F) * 0.035F;

        this.head.xRot = -0.18F + slowPulse * 0.25F;
        // The head follows only 45% of the view yaw, so a 40 degree turn becomes 18 degrees, about
        // 0.31 radians.
        this.head.yRot = netHeadYaw * ((float) Math.PI / 180.0F) * 0.45F;

        // Arms spread wide to the sides while charging
        this.rightArm.xRot = CHARGE_ARM_PITCH + handPulse;
        // Opposite signs make the arms move in mirror image rather than together.
        this.leftArm.xRot = CHARGE_ARM_PITCH - handPulse;
        this.rightArm.yRot = -CHARGE_ARM_SWEEP_ROTATION;
        this.leftArm.yRot = CHARGE_ARM_SWEEP_ROTATION;
        this.rightArm.zRot = CHARGE_ARM_SPREAD_ROTATION + slowPulse;
        this.leftArm.zRot = -CHARGE_ARM_SPREAD_ROTATION - slowPulse;

        quietLegs();
    }

    private void setupGigaFlameReleasePose(float ageInTicks, float netHeadYaw, float headPitch) {
        float pulse = Mth.sin(ageInTicks * 0.35F) * 0.025F;

        // Release follows 60% of both pitch and yaw, so the head tracks the view more closely than
        // in the charge pose.
        this.head.xRot = headPitch * ((float) Math.PI / 180.0F) * 0.6F;
        this.head.yRot = netHeadYaw * ((float) Math.PI / 180.0F) * 0.6F;

        // Arms thrust forward while firing
        this.rightArm.xRot = FIRING_ARM_PITCH + pulse;
        this.leftArm.xRot = FIRING_ARM_PITCH - pulse;
        this.rightArm.yRot = -0.18F;
        this.leftArm.yRot = 0.18F;
        this.rightArm.zRot = 0.02F;
        this.leftArm.zRot = -0.02F;

        quietLegs();
    }

    private void quietLegs() {
        // Multiplying keeps 12% of the walking swing that super.setupAnim computed instead of
        // zeroing it, so the legs still stir faintly; the twist and sideways angles are cleared.
        this.rightLeg.xRot *= 0.12F;
        this.leftLeg.xRot *= 0.12F;
        this.rightLeg.yRot = 0.0F;
        this.leftLeg.yRot = 0.0F;
        this.rightLeg.zRot = 0.0F;
        this.leftLeg.zRot = 0.0F;
    }
}
