// Stand-in for Forge's ForgeRegistries, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.registries;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.world.BiomeModifier;

/**
 * Stand-in for Forge's ForgeRegistries, for this mod's use only. The vanilla entity types of the
 * stand-in world and the vanilla items the mod names are registered from the start.
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final IForgeRegistry<MapCodec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = new ForgeRegistry<>();

    private static final Map<ResourceKey<?>, IForgeRegistry<?>> BY_KEY = Map.of(
            Keys.ENTITY_TYPES, ENTITY_TYPES, Keys.ITEMS, ITEMS, Keys.BIOME_MODIFIER_SERIALIZERS, BIOME_MODIFIER_SERIALIZERS);

    static {
        ENTITY_TYPES.register(Identifier.withDefaultNamespace("player"), EntityTypes.PLAYER);
        ENTITY_TYPES.register(Identifier.withDefaultNamespace("zombie"), EntityTypes.ZOMBIE);
        ENTITY_TYPES.register(Identifier.withDefaultNamespace("skeleton"), EntityTypes.SKELETON);
        ENTITY_TYPES.register(Identifier.withDefaultNamespace("villager"), EntityTypes.VILLAGER);
        ENTITY_TYPES.register(Identifier.withDefaultNamespace("pig"), EntityTypes.PIG);
        ENTITY_TYPES.register(Identifier.withDefaultNamespace("zombie_horse"), EntityTypes.ZOMBIE_HORSE);
        ENTITY_TYPES.register(Identifier.withDefaultNamespace("arrow"), EntityTypes.ARROW);
        ITEMS.register(Identifier.withDefaultNamespace("arrow"), Items.ARROW);
        ITEMS.register(Identifier.withDefaultNamespace("fire_charge"), Items.FIRE_CHARGE);
    }

    private ForgeRegistries() {
    }

    @SuppressWarnings("unchecked")
    static <V> IForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
        IForgeRegistry<?> registry = BY_KEY.get(key);
        // Only these three keys resolve, so DeferredRegister.create with any other registry key
        // throws here, whereas Forge's DeferredRegister accepts any registry key.
        if (registry == null) {
            throw new IllegalArgumentException("No registry " + key);
        }
        return (IForgeRegistry<V>) registry;
    }

    public static final class Keys {
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES =
                ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("entity_type"));
        public static final ResourceKey<Registry<Item>> ITEMS = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("item"));
        public static final ResourceKey<Registry<MapCodec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS =
                ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("forge", "biome_modifier_serializers"));

        private Keys() {
        }
    }
}
