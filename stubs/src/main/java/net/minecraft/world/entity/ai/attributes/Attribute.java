// Stand-in for Minecraft's Attribute, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity.ai.attributes;

/** Stand-in for Minecraft's Attribute: a named number with a default; for this mod's use only. */
public record Attribute(String name, double defaultValue) {
}
