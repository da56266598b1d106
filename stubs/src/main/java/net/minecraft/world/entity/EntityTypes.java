// Stand-in for Minecraft's EntityTypes, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraftforge.registries.ForgeRegistries;

/** Stand-in for Minecraft's EntityTypes: the vanilla types of the stand-in world; for this mod's use only. */
public final class EntityTypes {
    public static final EntityType<Player> PLAYER = build("player",
            EntityType.Builder.of(Player::new, MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F));
    public static final EntityType<Zombie> ZOMBIE = build("zombie",
            EntityType.Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F).eyeHeight(1.74F));
    public static final EntityType<Skeleton> SKELETON = build("skeleton",
            EntityType.Builder.of(Skeleton::new, MobCategory.MONSTER).sized(0.6F, 1.99F).eyeHeight(1.74F));
    public static final EntityType<Villager> VILLAGER = build("villager",
            EntityType.Builder.of(Villager::new, MobCategory.MISC).sized(0.6F, 1.95F).eyeHeight(1.62F));
    public static final EntityType<Animal> PIG = build("pig",
            EntityType.Builder.of(Animal::new, MobCategory.CREATURE).sized(0.9F, 0.9F));
    public static final EntityType<Animal> ZOMBIE_HORSE = build("zombie_horse",
            EntityType.Builder.of(Animal::new, MobCategory.CREATURE).sized(1.3964844F, 1.6F));
    /**
     * The game gives arrows an eye height of 0.13, but this stub sets none, so it falls back to
     * 85% of the height, 0.425.
     */
    public static final EntityType<Arrow> ARROW = build("arrow",
            EntityType.Builder.of(Arrow::new, MobCategory.MISC).sized(0.5F, 0.5F));

    private EntityTypes() {
    }

    private static <T extends Entity> EntityType<T> build(String name, EntityType.Builder<T> builder) {
        return builder.build(ResourceKey.create(ForgeRegistries.Keys.ENTITY_TYPES, Identifier.withDefaultNamespace(name)));
    }
}
