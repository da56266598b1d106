// Stand-in for Minecraft's VertexConsumer, for this mod's use only (stubs/, not part of the mod).
package com.mojang.blaze3d.vertex;

/** Stand-in for Minecraft's VertexConsumer: receives the vertices of submitted geometry; for this mod's use only. */
public interface VertexConsumer {
    VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z);

    VertexConsumer setColor(int red, int green, int blue, int alpha);

    VertexConsumer setUv(float u, float v);

    VertexConsumer setOverlay(int overlay);

    VertexConsumer setLight(int light);

    VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z);
}
