// Stand-in for Minecraft's ModelLayerLocation, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's ModelLayerLocation, for this mod's use only. */
public record ModelLayerLocation(Identifier model, String layer) {
}
