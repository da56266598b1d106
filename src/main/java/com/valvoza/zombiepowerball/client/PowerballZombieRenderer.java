/*
 * Renders the powerball zombie using the custom model for adult and baby forms and their armor,
 * plus an orb layer. Each frame it copies the charging flag, orb size and orb vertical offset from
 * the entity into the render state. The model reads the flag for the charging pose; the layer
 * reads all three to draw the orb.
 */
package com.valvoza.zombiepowerball.client;

import com.valvoza.zombiepowerball.entity.PowerballZombieEntity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AbstractZombieRenderer;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class PowerballZombieRenderer extends AbstractZombieRenderer<PowerballZombieEntity, PowerballZombieRenderState, PowerballZombieModel> {
    public PowerballZombieRenderer(EntityRendererProvider.Context context) {
        super(
            context,
            new PowerballZombieModel(context.bakeLayer(ModelLayers.ZOMBIE)),
            new PowerballZombieModel(context.bakeLayer(ModelLayers.ZOMBIE_BABY)),
            ArmorModelSet.bake(ModelLayers.ZOMBIE_ARMOR, context.getModelSet(), PowerballZombieModel::new),
            ArmorModelSet.bake(ModelLayers.ZOMBIE_BABY_ARMOR, context.getModelSet(), PowerballZombieModel::new)
        );
        // The layer draws nothing unless the charging flag is set.
        this.addLayer(new PowerballOrbLayer(this));
    }

    @Override
    public PowerballZombieRenderState createRenderState() {
        return new PowerballZombieRenderState();
    }

    @Override
    public void extractRenderState(PowerballZombieEntity entity, PowerballZombieRenderState renderState, float partialTick) {
        super.extractRenderState(entity, renderState, partialTick);
        // Filled after super sets the base zombie fields; all three values are read fresh every
        // frame.
        renderState.isChargingPowerball = entity.isChargingPowerball();
        renderState.powerballOrbSize = entity.getPowerballOrbSize();
        renderState.powerballOrbYOffset = entity.getPowerballOrbYOffset();
    }
}
