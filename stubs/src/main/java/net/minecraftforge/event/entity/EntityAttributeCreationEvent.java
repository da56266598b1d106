// Stand-in for Forge's EntityAttributeCreationEvent, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Stand-in for Forge's EntityAttributeCreationEvent: collects the attributes of new living types; for this mod's use only. */
public final class EntityAttributeCreationEvent {
    public static final EventBus<EntityAttributeCreationEvent> BUS = EventBus.create(EntityAttributeCreationEvent.class);

    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();

    public void put(EntityType<? extends LivingEntity> entityType, AttributeSupplier supplier) {
        // A repeated type replaces the earlier entry here; Forge throws.
        attributes.put(entityType, supplier);
    }

    public Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributes() {
        return attributes;
    }
}
