// Stand-in for Minecraft's EntityModelSet, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's EntityModelSet, for this mod's use only: every layer bakes into the
 * humanoid part tree (head with hat, body, arms, legs) at the humanoid pivots.
 */
public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        parts.put("head", new ModelPart(0.0F, 0.0F, 0.0F, Map.of("hat", new ModelPart(0.0F, 0.0F, 0.0F, Map.of()))));
        parts.put("body", new ModelPart(0.0F, 0.0F, 0.0F, Map.of()));
        parts.put("right_arm", new ModelPart(-5.0F, 2.0F, 0.0F, Map.of()));
        parts.put("left_arm", new ModelPart(5.0F, 2.0F, 0.0F, Map.of()));
        parts.put("right_leg", new ModelPart(-1.9F, 12.0F, 0.0F, Map.of()));
        parts.put("left_leg", new ModelPart(1.9F, 12.0F, 0.0F, Map.of()));
        return new ModelPart(0.0F, 0.0F, 0.0F, parts);
    }
}
