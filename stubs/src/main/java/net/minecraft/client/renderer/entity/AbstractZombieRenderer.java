// Stand-in for Minecraft's AbstractZombieRenderer, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.monster.zombie.ZombieModel;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.zombie.Zombie;

/** Stand-in for Minecraft's AbstractZombieRenderer: the zombie texture and an armor layer; for this mod's use only. */
public abstract class AbstractZombieRenderer<T extends Zombie, S extends ZombieRenderState, M extends ZombieModel<S>>
        extends HumanoidMobRenderer<T, S, M> {
    private static final Identifier ZOMBIE_TEXTURE = Identifier.withDefaultNamespace("textures/entity/zombie/zombie.png");

    protected AbstractZombieRenderer(EntityRendererProvider.Context context, M adultModel, M babyModel, ArmorModelSet<M> adultArmorModels,
            ArmorModelSet<M> babyArmorModels) {
        // Baby model and baby armor are ignored; Minecraft's switches to them for baby zombies.
        super(context, adultModel, 0.5F);
        addLayer(new HumanoidArmorLayer<>(this, adultArmorModels, context.getEquipmentRenderer()));
    }

    @Override
    public Identifier getTextureLocation(S renderState) {
        return ZOMBIE_TEXTURE;
    }

    @Override
    public void extractRenderState(T entity, S renderState, float partialTick) {
        super.extractRenderState(entity, renderState, partialTick);
        renderState.isAggressive = entity.isAggressive();
    }
}
