// Stand-in for Minecraft's HumanoidMobRenderer, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.Mob;

/** Stand-in for Minecraft's HumanoidMobRenderer, for this mod's use only. */
public abstract class HumanoidMobRenderer<T extends Mob, S extends HumanoidRenderState, M extends HumanoidModel<S>>
        extends LivingEntityRenderer<T, S, M> {
    protected HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        // Adds no held-item layer, unlike Minecraft's.
        super(context, model, shadowRadius);
    }
}
