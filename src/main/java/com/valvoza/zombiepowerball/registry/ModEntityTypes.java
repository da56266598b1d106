/*
 * Declares six entity types in one deferred register: three MONSTER mobs and three small MISC
 * projectiles. register(BusGroup) binds that register to the bus. Each builder is built only
 * inside its supplier, when the register fires, with a resource key whose path is the same name
 * the entry is registered under.
 */
package com.valvoza.zombiepowerball.registry;

import com.valvoza.zombiepowerball.entity.BoneRainArrowEntity;
import com.valvoza.zombiepowerball.entity.BoneRainSkeletonEntity;
import com.valvoza.zombiepowerball.entity.GigaFlameProjectileEntity;
import com.valvoza.zombiepowerball.entity.GigaFlameZombieEntity;
import com.valvoza.zombiepowerball.entity.PowerballProjectileEntity;
import com.valvoza.zombiepowerball.entity.PowerballZombieEntity;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Entity type registrations, under the "zombiepowerball" namespace.
 */
public final class ModEntityTypes {
    /**
     * Nothing queued here reaches the game's entity type registry until register(BusGroup)
     * attaches this register to a bus group.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "zombiepowerball");

    /**
     * Sizes are width then height in blocks: the two zombies share 0.6 by 1.95, and the skeleton
     * below is 1.99 tall.
     */
    public static final RegistryObject<EntityType<PowerballZombieEntity>> POWERBALL_ZOMBIE = register("powerball_zombie",
            EntityType.Builder.of(PowerballZombieEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F));

    /**
     * Registered as "powerball", not "powerball_projectile", so that is the id path the projectile
     * gets, as ModLoadingTest expects.
     */
    public static final RegistryObject<EntityType<PowerballProjectileEntity>> POWERBALL_PROJECTILE = register("powerball",
            EntityType.Builder.<PowerballProjectileEntity>of(PowerballProjectileEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));

    public static final RegistryObject<EntityType<BoneRainSkeletonEntity>> BONE_RAIN_SKELETON = register("bone_rain_skeleton",
            EntityType.Builder.of(BoneRainSkeletonEntity::new, MobCategory.MONSTER).sized(0.6F, 1.99F));

    public static final RegistryObject<EntityType<BoneRainArrowEntity>> BONE_RAIN_ARROW = register("bone_rain_arrow",
            EntityType.Builder.<BoneRainArrowEntity>of(BoneRainArrowEntity::new, MobCategory.MISC).sized(0.5F, 0.5F));

    public static final RegistryObject<EntityType<GigaFlameZombieEntity>> GIGA_FLAME_ZOMBIE = register("giga_flame_zombie",
            EntityType.Builder.of(GigaFlameZombieEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F));

    public static final RegistryObject<EntityType<GigaFlameProjectileEntity>> GIGA_FLAME_PROJECTILE = register("giga_flame",
            EntityType.Builder.<GigaFlameProjectileEntity>of(GigaFlameProjectileEntity::new, MobCategory.MISC).sized(0.5F, 0.5F));

    /**
     * The builder is captured and only built inside the supplier when the register fires. The key
     * is made from the same name, so the built type and its registry entry always agree. For
     * example, "giga_flame" becomes zombiepowerball:giga_flame in both places.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String name, EntityType.Builder<T> builder) {
        return ENTITY_TYPES.register(name, () -> builder.build(
                ResourceKey.create(ForgeRegistries.Keys.ENTITY_TYPES, Identifier.fromNamespaceAndPath("zombiepowerball", name))));
    }

    /**
     * Must be called with the mod's bus group, or none of the six types is ever registered and
     * every RegistryObject above stays unresolved.
     */
    public static void register(BusGroup eventBus) {
        ENTITY_TYPES.register(eventBus);
    }

    private ModEntityTypes() {
    }
}
