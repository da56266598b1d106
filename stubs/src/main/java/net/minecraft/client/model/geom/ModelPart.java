// Stand-in for Minecraft's ModelPart, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/** Stand-in for Minecraft's ModelPart: a named part with a pivot, a rotation and children; for this mod's use only. */
public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    private final float initialX;
    private final float initialY;
    private final float initialZ;
    private final Map<String, ModelPart> children;

    public ModelPart(float x, float y, float z, Map<String, ModelPart> children) {
        this.x = this.initialX = x;
        this.y = this.initialY = y;
        this.z = this.initialZ = z;
        this.children = new LinkedHashMap<>(children);
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new IllegalArgumentException("No model part " + name);
        }
        return child;
    }

    public void copyFrom(ModelPart other) {
        x = other.x;
        y = other.y;
        z = other.z;
        xRot = other.xRot;
        yRot = other.yRot;
        zRot = other.zRot;
    }

    /** Back to the baked pose: the pivot of the layer, no rotation; children too. */
    public void resetPose() {
        x = initialX;
        y = initialY;
        z = initialZ;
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
