/*
 * On the client only, binds each of the mod's six entity types to its renderer when the renderer
 * registration event fires. The private constructor keeps the class from being instantiated.
 */
package com.valvoza.zombiepowerball.client;

import com.valvoza.zombiepowerball.ZombiePowerBall;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT keeps these client-only renderer classes from loading on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = ZombiePowerBall.MOD_ID, value = Dist.CLIENT)
public final class ClientModEvents {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // get() is called inside the event, so the entity types must already be registered by the
        // time it fires.
        event.registerEntityRenderer(ModEntityTypes.POWERBALL_ZOMBIE.get(), PowerballZombieRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.POWERBALL_PROJECTILE.get(), PowerballProjectileRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.BONE_RAIN_SKELETON.get(), BoneRainSkeletonRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.BONE_RAIN_ARROW.get(), BoneRainArrowRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.GIGA_FLAME_ZOMBIE.get(), GigaFlameZombieRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.GIGA_FLAME_PROJECTILE.get(), GigaFlameProjectileRenderer::new);
    }

    private ClientModEvents() {
    }
}
