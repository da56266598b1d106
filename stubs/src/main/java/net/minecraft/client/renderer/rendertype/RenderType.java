// Stand-in for Minecraft's RenderType, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's RenderType: a named way of drawing a texture; for this mod's use only. */
public record RenderType(String name, Identifier texture) {
    @Override
    public String toString() {
        return name + "(" + texture + ")";
    }
}
