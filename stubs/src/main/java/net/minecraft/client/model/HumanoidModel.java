// Stand-in for Minecraft's HumanoidModel, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

/** Stand-in for Minecraft's HumanoidModel: the head follows the look; for this mod's use only. */
public class HumanoidModel<S extends HumanoidRenderState> extends EntityModel<S> {
    private static final float DEGREES_TO_RADIANS = (float) Math.PI / 180.0F;

    public final ModelPart head;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;

    public HumanoidModel(ModelPart root) {
        super(root);
        this.head = root.getChild("head");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    @Override
    public void setupAnim(S renderState) {
        // Only the head is posed; Minecraft's also swings arms and legs.
        super.setupAnim(renderState);
        head.yRot = renderState.yRot * DEGREES_TO_RADIANS;
        head.xRot = renderState.xRot * DEGREES_TO_RADIANS;
    }
}
