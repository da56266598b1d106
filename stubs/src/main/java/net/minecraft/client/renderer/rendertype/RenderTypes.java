// Stand-in for Minecraft's RenderTypes, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's RenderTypes, for this mod's use only. */
public final class RenderTypes {
    private RenderTypes() {
    }

    public static RenderType entityTranslucent(Identifier texture) {
        return new RenderType("entity_translucent", texture);
    }

    public static RenderType entityCutout(Identifier texture) {
        return new RenderType("entity_cutout", texture);
    }

    public static RenderType entityCutoutNoCull(Identifier texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }
}
