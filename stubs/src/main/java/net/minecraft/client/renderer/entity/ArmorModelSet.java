// Stand-in for Minecraft's ArmorModelSet, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity;

import java.util.function.Function;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;

/** Stand-in for Minecraft's ArmorModelSet: one value per armor slot; for this mod's use only. */
public record ArmorModelSet<T>(T head, T chest, T legs, T feet) {
    public static <M> ArmorModelSet<M> bake(ArmorModelSet<ModelLayerLocation> layers, EntityModelSet modelSet,
            Function<ModelPart, M> factory) {
        return new ArmorModelSet<>(factory.apply(modelSet.bakeLayer(layers.head())), factory.apply(modelSet.bakeLayer(layers.chest())),
                factory.apply(modelSet.bakeLayer(layers.legs())), factory.apply(modelSet.bakeLayer(layers.feet())));
    }
}
