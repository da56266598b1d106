package com.valvoza.zombiepowerball.client;

import com.valvoza.zombiepowerball.entity.GigaFlameZombieEntity;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Zombie model that overrides the arm, head and leg pose while the mob charges or releases the
 * giga flame.
 */
public class GigaFlameZombieModel extends ZombieModel<GigaFlameZombieEntity> {
    private static final float CHARGE_ARM_SPREAD_ROTATION = 1.42F;
    private static final float CHARGE_ARM_SWEEP_ROTATION = 0.42F;
    private static final float CHARGE_ARM_PITCH = -0.32F;
    private static final float FIRING_ARM_PITCH = -1.62F;

    public GigaFlameZombieModel(ModelPart root) {
        super(root);
    }

    @Override
    public void m_6973_(GigaFlameZombieEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The standard pose runs first, and the branches below overwrite parts of it.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // Charging is checked first, so a mob reporting both states shows the charge pose.
        if (entity.isChargingGigaFlame()) {
            setupGigaFlameChargePose(ageInTicks, netHeadYaw);
        } else if (entity.isReleasingGigaFlame()) {
            setupGigaFlameReleasePose(ageInTicks, netHeadYaw, headPitch);
        }
    }

    /**
     * Rotations are in radians; the arms are raised sideways with a slow breathing pulse.
     */
    private void setupGigaFlameChargePose(float ageInTicks, float netHeadYaw) {
        float slowPulse = Mth.m_14031_(ageInTicks * 0.12F) * 0.055F;
        float handPulse = Mth.m_14031_(ageInTicks * 0.32F) * 0.035F;

        this.f_102808_.f_104203_ = -0.18F + slowPulse * 0.25F;
        // Converts the yaw from degrees to radians and damps it to 45% so the head barely follows
        // the target.
        this.f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F) * 0.45F;
        // The hat copies the head so the two stay aligned.
        this.f_102809_.m_104315_(this.f_102808_);

        // Arms spread wide to the sides while charging
        this.f_102811_.f_104203_ = CHARGE_ARM_PITCH + handPulse;
        // The pulse has opposite signs on each arm, so the arms move out of phase.
        this.f_102812_.f_104203_ = CHARGE_ARM_PITCH - handPulse;
        this.f_102811_.f_104204_ = -CHARGE_ARM_SWEEP_ROTATION;
        this.f_102812_.f_104204_ = CHARGE_ARM_SWEEP_ROTATION;
        this.f_102811_.f_104205_ = CHARGE_ARM_SPREAD_ROTATION + slowPulse;
        this.f_102812_.f_104205_ = -CHARGE_ARM_SPREAD_ROTATION - slowPulse;

        quietLegs();
    }

    /**
     * Arms point forward and the head tracks the target at 60% of its yaw and pitch.
     */
    private void setupGigaFlameReleasePose(float ageInTicks, float netHeadYaw, float headPitch) {
        float pulse = Mth.m_14031_(ageInTicks * 0.35F) * 0.025F;

        this.f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180.0F) * 0.6F;
        this.f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F) * 0.6F;
        this.f_102809_.m_104315_(this.f_102808_);

        // Arms thrust forward while firing
        this.f_102811_.f_104203_ = FIRING_ARM_PITCH + pulse;
        this.f_102812_.f_104203_ = FIRING_ARM_PITCH - pulse;
        this.f_102811_.f_104204_ = -0.18F;
        this.f_102812_.f_104204_ = 0.18F;
        this.f_102811_.f_104205_ = 0.02F;
        this.f_102812_.f_104205_ = -0.02F;

        quietLegs();
    }

    /**
     * Keeps 12% of the leg swing and clears the other leg rotations so the mob looks planted while
     * casting.
     */
    private void quietLegs() {
        this.f_102813_.f_104203_ *= 0.12F;
        this.f_102814_.f_104203_ *= 0.12F;
        this.f_102813_.f_104204_ = 0.0F;
        this.f_102814_.f_104204_ = 0.0F;
        this.f_102813_.f_104205_ = 0.0F;
        this.f_102814_.f_104205_ = 0.0F;
    }
}
