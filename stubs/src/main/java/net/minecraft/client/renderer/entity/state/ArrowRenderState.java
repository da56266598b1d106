// Stand-in for Minecraft's ArrowRenderState, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity.state;

/** Stand-in for Minecraft's ArrowRenderState, for this mod's use only. */
public class ArrowRenderState extends EntityRenderState {
    public float xRot;
    public float yRot;
}
