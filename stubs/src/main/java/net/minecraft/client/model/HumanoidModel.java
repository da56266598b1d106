// Stand-in for Minecraft's HumanoidModel, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.util.Mth;

/** Stand-in for Minecraft's HumanoidModel: head follows the look, arms and legs swing with the walk; for this mod's use only. */
public class HumanoidModel<S extends HumanoidRenderState> extends EntityModel<S> {
    private static final float DEGREES_TO_RADIANS = (float) Math.PI / 180.0F;

    public final ModelPart head;
    public final ModelPart hat;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;

    public HumanoidModel(ModelPart root) {
        super(root);
        this.head = root.getChild("head");
        this.hat = head.getChild("hat");
        this.body = root.getChild("body");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    @Override
    public void setupAnim(S renderState) {
        super.setupAnim(renderState);
        head.yRot = renderState.yRot * DEGREES_TO_RADIANS;
        head.xRot = renderState.xRot * DEGREES_TO_RADIANS;
        float walk = renderState.walkAnimationPos * 0.6662F;
        float speed = renderState.walkAnimationSpeed;
        rightArm.xRot = Mth.cos(walk + (float) Math.PI) * speed;
        leftArm.xRot = Mth.cos(walk) * speed;
        rightLeg.xRot = Mth.cos(walk) * 1.4F * speed;
        leftLeg.xRot = Mth.cos(walk + (float) Math.PI) * 1.4F * speed;
    }
}
