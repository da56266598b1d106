// Stand-in for Minecraft's CameraRenderState, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.state.level;

/** Stand-in for Minecraft's CameraRenderState; the stand-in renders without a camera. For this mod's use only. */
public class CameraRenderState {
}
