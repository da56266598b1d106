// Stand-in for Minecraft's EquipmentLayerRenderer, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity.layers;

/** Stand-in for Minecraft's EquipmentLayerRenderer; stand-in entities wear no equipment. For this mod's use only. */
public class EquipmentLayerRenderer {
}
