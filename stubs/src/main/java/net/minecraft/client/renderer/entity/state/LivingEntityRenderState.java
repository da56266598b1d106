// Stand-in for Minecraft's LivingEntityRenderState, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity.state;

/** Stand-in for Minecraft's LivingEntityRenderState; yRot and xRot are the head's yaw (from the body) and pitch. For this mod's use only. */
public class LivingEntityRenderState extends EntityRenderState {
    public float bodyRot;
    public float yRot;
    public float xRot;
}
