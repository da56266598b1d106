// Stand-in for Minecraft's ModelLayers, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.model.geom;

import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's ModelLayers: the zombie and skeleton layers; for this mod's use only. */
public final class ModelLayers {
    public static final ModelLayerLocation ZOMBIE = layer("zombie", "main");
    public static final ModelLayerLocation ZOMBIE_BABY = layer("zombie_baby", "main");
    public static final ModelLayerLocation SKELETON = layer("skeleton", "main");
    public static final ArmorModelSet<ModelLayerLocation> ZOMBIE_ARMOR = armor("zombie");
    public static final ArmorModelSet<ModelLayerLocation> ZOMBIE_BABY_ARMOR = armor("zombie_baby");
    public static final ArmorModelSet<ModelLayerLocation> SKELETON_ARMOR = armor("skeleton");

    private ModelLayers() {
    }

    private static ModelLayerLocation layer(String model, String layer) {
        return new ModelLayerLocation(Identifier.withDefaultNamespace(model), layer);
    }

    private static ArmorModelSet<ModelLayerLocation> armor(String model) {
        return new ArmorModelSet<>(layer(model, "helmet"), layer(model, "chestplate"), layer(model, "leggings"), layer(model, "boots"));
    }
}
