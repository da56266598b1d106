/*
 * Hands the mod's three mob types their built attribute sets when the attribute-creation event
 * fires. register attaches the listener to that event's bus, so it must run before the event is
 * posted, or the three types get no attributes.
 */
package com.valvoza.zombiepowerball.event;

import com.valvoza.zombiepowerball.entity.BoneRainSkeletonEntity;
import com.valvoza.zombiepowerball.entity.GigaFlameZombieEntity;
import com.valvoza.zombiepowerball.entity.PowerballZombieEntity;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

/**
 * Gives the mod's three mobs their attributes; a living entity type without them cannot spawn.
 */
public final class ModEntityAttributeEvents {
    public static void register() {
        EntityAttributeCreationEvent.BUS.addListener(ModEntityAttributeEvents::onEntityAttributeCreation);
    }

    /**
     * Each .get() resolves an already registered entity type, so this listener can only do its
     * work after the entity types from ModEntityTypes are registered.
     */
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(ModEntityTypes.POWERBALL_ZOMBIE.get(), PowerballZombieEntity.createAttributes().build());
        event.put(ModEntityTypes.BONE_RAIN_SKELETON.get(), BoneRainSkeletonEntity.createAttributes().build());
        event.put(ModEntityTypes.GIGA_FLAME_ZOMBIE.get(), GigaFlameZombieEntity.createAttributes().build());
    }

    private ModEntityAttributeEvents() {
    }
}
