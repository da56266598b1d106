// Stand-in for Minecraft's OverlayTexture, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.texture;

/** Stand-in for Minecraft's OverlayTexture, for this mod's use only. */
public final class OverlayTexture {
    public static final int NO_OVERLAY = 10 << 16;

    private OverlayTexture() {
    }
}
