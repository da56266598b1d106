/*
 * Shared geometry for the powerball: three unit quads through the origin, one as is, one turned
 * 90° about Y and one 90° about X, so the snowball texture shows from any angle. Callers set
 * translation, spin and scale on the pose stack first. Each plane is submitted as custom
 * translucent geometry.
 */
package com.valvoza.zombiepowerball.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

final class PowerballVisuals {
    private static final Identifier SNOWBALL_TEXTURE = Identifier.withDefaultNamespace("textures/item/snowball.png");

    private PowerballVisuals() {
    }

    static void submitSnowballPlanes(PoseStack poseStack, SubmitNodeCollector submitNodeCollector) {
        submitPlane(poseStack, submitNodeCollector);

        // Push and pop around each rotation leave the caller's pose unchanged, so the next plane
        // and the caller start from the same matrix.
        poseStack.pushPose();
        poseStack.mulPose(Axis.YP.rotationDegrees(90.0F));
        submitPlane(poseStack, submitNodeCollector);
        poseStack.popPose();

        poseStack.pushPose();
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
        submitPlane(poseStack, submitNodeCollector);
        poseStack.popPose();
    }

    private static void submitPlane(PoseStack poseStack, SubmitNodeCollector submitNodeCollector) {
        submitNodeCollector.submitCustomGeometry(poseStack, RenderTypes.entityTranslucent(SNOWBALL_TEXTURE), (pose, buffer) -> drawQuad(buffer, pose));
    }

    private static void drawQuad(VertexConsumer buffer, PoseStack.Pose pose) {
        // Corners go around from bottom-left with UVs covering the whole texture, centred so
        // rotation turns about the orb's middle.
        vertex(buffer, pose, -0.5F, -0.5F, 0.0F, 0.0F);
        vertex(buffer, pose, 0.5F, -0.5F, 1.0F, 0.0F);
        vertex(buffer, pose, 0.5F, 0.5F, 1.0F, 1.0F);
        vertex(buffer, pose, -0.5F, 0.5F, 0.0F, 1.0F);
    }

    private static void vertex(VertexConsumer buffer, PoseStack.Pose pose, float x, float y, float u, float v) {
        buffer.addVertex(pose, x, y, 0.0F)
            .setColor(255, 255, 255, 225)
            .setUv(u, v)
            .setOverlay(OverlayTexture.NO_OVERLAY)
            .setLight(15728880)
            .setNormal(pose, 0.0F, 1.0F, 0.0F);
    }
}
