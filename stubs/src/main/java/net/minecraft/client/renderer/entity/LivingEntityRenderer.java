// Stand-in for Minecraft's LivingEntityRenderer, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

/**
 * Stand-in for Minecraft's LivingEntityRenderer, for this mod's use only: turns to the body's yaw,
 * flips into model space, applies the renderer's scale, poses the model from the render state,
 * submits it with its texture, then each layer.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected M model;
    private final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    protected final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    public abstract Identifier getTextureLocation(S renderState);

    protected void scale(S renderState, PoseStack poseStack) {
    }

    /** The stand-in's heads turn with the body, so the head's yaw from the body is zero. */
    @Override
    public void extractRenderState(T entity, S renderState, float partialTick) {
        super.extractRenderState(entity, renderState, partialTick);
        // Minecraft's takes the lerped body rotation, separate from head yaw; here both come from
        // getYRot unlerped.
        renderState.bodyRot = entity.getYRot();
        renderState.yRot = 0.0F;
        renderState.xRot = entity.getXRot();
    }

    @Override
    public void submit(S renderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        poseStack.pushPose();
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - renderState.bodyRot));
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        scale(renderState, poseStack);
        poseStack.translate(0.0D, -1.501D, 0.0D);
        model.setupAnim(renderState);
        submitNodeCollector.submitModel(model, RenderTypes.entityCutoutNoCull(getTextureLocation(renderState)), poseStack);
        for (RenderLayer<S, M> layer : layers) {
            layer.submit(poseStack, submitNodeCollector, renderState.lightCoords, renderState, renderState.yRot, renderState.xRot);
        }
        poseStack.popPose();
        super.submit(renderState, poseStack, submitNodeCollector, camera);
    }
}
