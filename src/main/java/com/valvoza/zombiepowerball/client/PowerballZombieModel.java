/*
 * Zombie model that runs the usual animation, then replaces the pose while a powerball is
 * charging: head tipped back, both arms raised almost straight up with a slow sine bob, and legs
 * nearly still.
 */
package com.valvoza.zombiepowerball.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.monster.zombie.ZombieModel;
import net.minecraft.util.Mth;

public class PowerballZombieModel extends ZombieModel<PowerballZombieRenderState> {
    public PowerballZombieModel(ModelPart root) {
        super(root);
    }

    @Override
    public void setupAnim(PowerballZombieRenderState renderState) {
        super.setupAnim(renderState);
        if (!renderState.isChargingPowerball) {
            return;
        }

        // ±0.035 rad at 0.16 rad per tick gives about one cycle every 39 ticks.
        float subtlePulse = Mth.sin(renderState.ageInTicks * 0.16F) * 0.035F;
        this.head.xRot = -1.15F + subtlePulse;
        this.head.yRot = renderState.yRot * ((float) Math.PI / 180F) * 0.25F;
        // -2.95 rad is about 169°, arms held close to overhead.
        this.rightArm.xRot = -2.95F + subtlePulse;
        this.leftArm.xRot = -2.95F - subtlePulse;
        this.rightArm.yRot = -0.18F;
        this.leftArm.yRot = 0.18F;
        this.rightArm.zRot = 0.18F;
        this.leftArm.zRot = -0.18F;
        // Keeps 15% of the walk swing.
        this.rightLeg.xRot *= 0.15F;
        this.leftLeg.xRot *= 0.15F;
        this.rightLeg.yRot = 0.0F;
        this.leftLeg.yRot = 0.0F;
        this.rightLeg.zRot = 0.0F;
        this.leftLeg.zRot = 0.0F;
    }
}
