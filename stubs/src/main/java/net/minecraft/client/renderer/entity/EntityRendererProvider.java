// Stand-in for Minecraft's EntityRendererProvider and its Context, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft's EntityRendererProvider and its Context, for this mod's use only. */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    class Context {
        /**
         * Each Context builds its own; Minecraft's Context receives shared game-wide instances.
         */
        private final EntityModelSet modelSet = new EntityModelSet();
        private final ItemModelResolver itemModelResolver = new ItemModelResolver();
        private final EquipmentLayerRenderer equipmentRenderer = new EquipmentLayerRenderer();

        public ModelPart bakeLayer(ModelLayerLocation layer) {
            return modelSet.bakeLayer(layer);
        }

        public EntityModelSet getModelSet() {
            return modelSet;
        }

        public ItemModelResolver getItemModelResolver() {
            return itemModelResolver;
        }

        public EquipmentLayerRenderer getEquipmentRenderer() {
            return equipmentRenderer;
        }
    }
}
