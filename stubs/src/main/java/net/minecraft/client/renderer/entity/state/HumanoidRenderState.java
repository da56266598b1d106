// Stand-in for Minecraft's HumanoidRenderState, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity.state;

/** Stand-in for Minecraft's HumanoidRenderState, for this mod's use only. */
public class HumanoidRenderState extends LivingEntityRenderState {
}
