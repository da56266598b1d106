// Stand-in for Minecraft's SkeletonRenderState, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity.state;

/** Stand-in for Minecraft's SkeletonRenderState, for this mod's use only. */
public class SkeletonRenderState extends HumanoidRenderState {
    public boolean isAggressive;
}
