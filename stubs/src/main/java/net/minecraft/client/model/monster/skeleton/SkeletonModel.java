// Stand-in for Minecraft's SkeletonModel, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.model.monster.skeleton;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.SkeletonRenderState;

/** Stand-in for Minecraft's SkeletonModel; stand-in skeletons hold no bow, so it poses as a humanoid. For this mod's use only. */
public class SkeletonModel<S extends SkeletonRenderState> extends HumanoidModel<S> {
    public SkeletonModel(ModelPart root) {
        super(root);
    }
}
