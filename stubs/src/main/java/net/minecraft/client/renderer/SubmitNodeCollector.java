// Stand-in for Minecraft's SubmitNodeCollector, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's SubmitNodeCollector, for this mod's use only: instead of drawing, it
 * records each submission — a model with its parts' rotations and pose scale, custom geometry
 * with its render type, an item — with the extent of its vertices after the pose.
 */
public class SubmitNodeCollector {
    private final List<String> submissions = new ArrayList<>();

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        Extent extent = new Extent();
        // The renderer runs at once; Minecraft's collector keeps it to run later.
        renderer.render(poseStack.last(), extent);
        submissions.add("geometry " + renderType + " " + extent);
    }

    public void submitModel(Model<?> model, RenderType renderType, PoseStack poseStack) {
        Vector3f scale = poseStack.last().pose().getScale(new Vector3f());
        submissions.add(String.format(Locale.ROOT, "model %s %s scale %.2f", model.getClass().getSimpleName(), renderType, scale.y));
        model.root().visitChildren((name, part) -> submissions.add(String.format(Locale.ROOT, "  %s x=%.2f y=%.2f z=%.2f",
                name, part.xRot, part.yRot, part.zRot)));
    }

    /** An item is drawn as a unit square in the pose's XY plane. */
    public void submitItem(PoseStack poseStack, ItemStack stack, ItemDisplayContext displayContext) {
        Extent extent = new Extent();
        for (float[] corner : new float[][] {{-0.5F, -0.5F}, {0.5F, -0.5F}, {0.5F, 0.5F}, {-0.5F, 0.5F}}) {
            extent.addVertex(poseStack.last(), corner[0], corner[1], 0.0F);
        }
        submissions.add("item " + stack + " " + displayContext.name().toLowerCase(Locale.ROOT) + " " + extent);
    }

    public List<String> submissions() {
        return submissions;
    }

    @FunctionalInterface
    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer buffer);
    }

    /** Takes vertices, keeping their count and bounds after the pose. */
    private static final class Extent implements VertexConsumer {
        private final Vector3f min = new Vector3f(Float.POSITIVE_INFINITY);
        private final Vector3f max = new Vector3f(Float.NEGATIVE_INFINITY);
        private int vertices;

        @Override
        public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
            Vector3f position = pose.transform(x, y, z);
            min.min(position);
            max.max(position);
            vertices++;
            return this;
        }

        @Override
        public VertexConsumer setColor(int red, int green, int blue, int alpha) {
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer setOverlay(int overlay) {
            return this;
        }

        @Override
        public VertexConsumer setLight(int light) {
            return this;
        }

        @Override
        public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
            return this;
        }

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "%d vertices x %.2f..%.2f y %.2f..%.2f z %.2f..%.2f",
                    vertices, min.x, max.x, min.y, max.y, min.z, max.z);
        }
    }
}
