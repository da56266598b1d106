// Stand-in for Minecraft's EntityModelSet, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's EntityModelSet, for this mod's use only: every layer bakes into the
 * humanoid part tree (head with hat, body, arms, legs).
 */
public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        // Layer ignored; Minecraft's bakes that layer's own definition.
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        parts.put("head", new ModelPart(Map.of("hat", new ModelPart(Map.of()))));
        parts.put("body", new ModelPart(Map.of()));
        parts.put("right_arm", new ModelPart(Map.of()));
        parts.put("left_arm", new ModelPart(Map.of()));
        parts.put("right_leg", new ModelPart(Map.of()));
        parts.put("left_leg", new ModelPart(Map.of()));
        return new ModelPart(parts);
    }
}
