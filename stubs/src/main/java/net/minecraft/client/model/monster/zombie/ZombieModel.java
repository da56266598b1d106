// Stand-in for Minecraft's ZombieModel, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.model.monster.zombie;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;

/** Stand-in for Minecraft's ZombieModel: arms held forward, higher when aggressive; for this mod's use only. */
public class ZombieModel<S extends ZombieRenderState> extends HumanoidModel<S> {
    public ZombieModel(ModelPart root) {
        super(root);
    }

    @Override
    public void setupAnim(S renderState) {
        super.setupAnim(renderState);
        float armPitch = -(float) Math.PI / (renderState.isAggressive ? 1.5F : 2.25F);
        rightArm.xRot = armPitch;
        leftArm.xRot = armPitch;
        rightArm.yRot = -0.1F;
        leftArm.yRot = 0.1F;
    }
}
