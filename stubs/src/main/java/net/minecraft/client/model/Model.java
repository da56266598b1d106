// Stand-in for Minecraft's Model, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

/** Stand-in for Minecraft's Model: a part tree posed from a render state; for this mod's use only. */
public abstract class Model<S> {
    protected final ModelPart root;

    protected Model(ModelPart root) {
        this.root = root;
    }

    public ModelPart root() {
        return root;
    }

    /** Starts every frame from the baked pose. */
    public void setupAnim(S renderState) {
        root.resetPose();
    }
}
