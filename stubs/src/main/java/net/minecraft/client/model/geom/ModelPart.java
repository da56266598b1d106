// Stand-in for Minecraft's ModelPart, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/** Stand-in for Minecraft's ModelPart: a named part with a rotation and children; for this mod's use only. */
public final class ModelPart {
    public float xRot;
    public float yRot;
    public float zRot;
    private final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children) {
        this.children = new LinkedHashMap<>(children);
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new IllegalArgumentException("No model part " + name);
        }
        return child;
    }

    /** Back to the baked pose: no rotation; children too. */
    public void resetPose() {
        // Zero here; Minecraft's restores each part's stored initial pose.
        xRot = 0.0F;
        yRot = 0.0F;
        zRot = 0.0F;
        children.values().forEach(ModelPart::resetPose);
    }

    /** This part's descendants by name, depth first. */
    public void visitChildren(BiConsumer<String, ModelPart> visitor) {
        children.forEach((name, child) -> {
            visitor.accept(name, child);
            child.visitChildren(visitor);
        });
    }
}
