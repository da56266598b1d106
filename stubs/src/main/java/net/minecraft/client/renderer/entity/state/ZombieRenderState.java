// Stand-in for Minecraft's ZombieRenderState, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity.state;

/** Stand-in for Minecraft's ZombieRenderState, for this mod's use only. */
public class ZombieRenderState extends HumanoidRenderState {
    public boolean isAggressive;
}
