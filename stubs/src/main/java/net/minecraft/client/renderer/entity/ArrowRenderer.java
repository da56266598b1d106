// Stand-in for Minecraft's ArrowRenderer, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.ArrowRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;

/** Stand-in for Minecraft's ArrowRenderer: two crossed quads along the flight, in the arrow's texture; for this mod's use only. */
public abstract class ArrowRenderer<T extends AbstractArrow, S extends ArrowRenderState> extends EntityRenderer<T, S> {
    protected ArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    protected abstract Identifier getTextureLocation(S renderState);

    @Override
    public void extractRenderState(T entity, S renderState, float partialTick) {
        super.extractRenderState(entity, renderState, partialTick);
        renderState.xRot = entity.getXRot();
        renderState.yRot = entity.getYRot();
    }

    @Override
    public void submit(S renderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        poseStack.pushPose();
        poseStack.mulPose(Axis.YP.rotationDegrees(renderState.yRot - 90.0F));
        poseStack.mulPose(Axis.ZP.rotationDegrees(renderState.xRot));
        poseStack.scale(0.05625F, 0.05625F, 0.05625F);
        submitNodeCollector.submitCustomGeometry(poseStack, RenderTypes.entityCutout(getTextureLocation(renderState)), (pose, buffer) -> {
            quad(buffer, pose, 0.0F, 2.0F);
            quad(buffer, pose, 2.0F, 0.0F);
        });
        poseStack.popPose();
        super.submit(renderState, poseStack, submitNodeCollector, camera);
    }

    /**
     * In this stub each vertex carries only its position, whereas Minecraft's arrow renderer also
     * gives every vertex its color, texture coordinates, overlay, light and normal.
     */
    private static void quad(VertexConsumer buffer, PoseStack.Pose pose, float halfHeight, float halfDepth) {
        buffer.addVertex(pose, -8.0F, -halfHeight, -halfDepth);
        buffer.addVertex(pose, 8.0F, -halfHeight, -halfDepth);
        buffer.addVertex(pose, 8.0F, halfHeight, halfDepth);
        buffer.addVertex(pose, -8.0F, halfHeight, halfDepth);
    }
}
