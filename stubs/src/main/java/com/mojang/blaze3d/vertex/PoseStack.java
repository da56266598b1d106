// Stand-in for Minecraft's PoseStack, for this mod's use only (stubs/, not part of the mod).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Stand-in for Minecraft's PoseStack: a stack of transforms on JOML matrices; for this mod's use only. */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f()));
    }

    public void pushPose() {
        poses.push(new Pose(new Matrix4f(last().pose())));
    }

    public void popPose() {
        if (poses.size() == 1) {
            throw new IllegalStateException("Pose stack underflow");
        }
        poses.pop();
    }

    public Pose last() {
        return poses.peek();
    }

    public void translate(double x, double y, double z) {
        last().pose().translate((float) x, (float) y, (float) z);
    }

    public void scale(float x, float y, float z) {
        last().pose().scale(x, y, z);
    }

    public void mulPose(Quaternionf rotation) {
        last().pose().rotate(rotation);
    }

    /**
     * Pose keeps only the position matrix here; Minecraft's also carries a normal matrix.
     */
    public record Pose(Matrix4f pose) {
        /** Where a point of this pose's local space lands. */
        public Vector3f transform(float x, float y, float z) {
            return pose.transformPosition(x, y, z, new Vector3f());
        }
    }
}
