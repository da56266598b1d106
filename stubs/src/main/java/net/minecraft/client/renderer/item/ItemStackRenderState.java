// Stand-in for Minecraft's ItemStackRenderState, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's ItemStackRenderState: a resolved item, ready to submit; for this mod's use only. */
public class ItemStackRenderState {
    ItemStack stack;
    ItemDisplayContext displayContext;

    /**
     * Light, overlay and outline are dropped here, unlike Minecraft, which passes them on with the
     * item.
     */
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) {
        if (stack != null) {
            collector.submitItem(poseStack, stack, displayContext);
        }
    }
}
