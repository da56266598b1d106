/*
 * Skeleton model that first runs the standard animation, then overrides the pose while the render
 * state flags a bone rain charge: head tilted up, both arms raised with a slow sine bob, and legs
 * nearly still.
 */
package com.valvoza.zombiepowerball.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.monster.skeleton.SkeletonModel;
import net.minecraft.util.Mth;

public class BoneRainSkeletonModel extends SkeletonModel<BoneRainSkeletonRenderState> {
    public BoneRainSkeletonModel(ModelPart root) {
        super(root);
    }

    @Override
    public void setupAnim(BoneRainSkeletonRenderState renderState) {
        super.setupAnim(renderState);
        if (!renderState.isChargingBoneRain) {
            return;
        }

        // ±0.04 rad at 0.22 rad per tick gives one bob about every 28.6 ticks (2π/0.22).
        float subtlePulse = Mth.sin(renderState.ageInTicks * 0.22F) * 0.04F;
        this.head.xRot = -0.85F + subtlePulse;
        // Head keeps 35% of the yaw converted from degrees to radians; e.g. 40° becomes about 0.24
        // rad.
        this.head.yRot = renderState.yRot * ((float) Math.PI / 180F) * 0.35F;
        this.rightArm.xRot = -1.95F + subtlePulse;
        this.leftArm.xRot = -1.65F - subtlePulse;
        this.rightArm.yRot = -0.28F;
        this.leftArm.yRot = 0.36F;
        this.rightArm.zRot = 0.06F;
        this.leftArm.zRot = -0.28F;
        // Leg swing is scaled to a fifth rather than zeroed.
        this.rightLeg.xRot *= 0.2F;
        this.leftLeg.xRot *= 0.2F;
        this.rightLeg.yRot = 0.0F;
        this.leftLeg.yRot = 0.0F;
        this.rightLeg.zRot = 0.0F;
        this.leftLeg.zRot = 0.0F;
    }
}
