// Stand-in for Minecraft's DefaultAttributes, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;

/** Stand-in for Minecraft's DefaultAttributes: the attributes of each living entity type, the vanilla ones from the start; for this mod's use only. */
public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        // Player gets plain living attributes, unlike the game's, with movement speed 0.1 and
        // attack damage.
        put(EntityTypes.PLAYER, LivingEntity.createLivingAttributes().build());
        put(EntityTypes.ZOMBIE, Zombie.createAttributes().build());
        put(EntityTypes.SKELETON, AbstractSkeleton.createAttributes().build());
        put(EntityTypes.VILLAGER, Mob.createMobAttributes().build());
        put(EntityTypes.PIG, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 10.0D).build());
        put(EntityTypes.ZOMBIE_HORSE, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 15.0D).build());
    }

    private DefaultAttributes() {
    }

    /** Fails loudly for a living type without attributes, as the game does. */
    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) {
            throw new IllegalStateException("Entity type " + type + " has no attributes");
        }
        return supplier;
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
