/*
 * Loads the mod into an empty game directory and checks what that single load produced. It checks
 * the six entity paths under the zombiepowerball namespace and default attributes for the three
 * mobs. It also checks three biome modifier serializers and three biome modifiers, the
 * creative-tab contents, and a common config file with three sections.
 */
package com.valvoza.zombiepowerball;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;
import com.valvoza.zombiepowerball.registry.ModItems;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.LoadedMod;
import standin.ModLoader;

/** Job 1: the host builds the mod from mods.toml and its @Mod class. */
class ModLoadingTest {
    @TempDir
    Path gameDir;

    @Test
    void loadsTypesAttributesSerializersEggAndConfig() {
        // No config file is written first, unlike in TestGame, so the file read at the end is the
        // one this load creates.
        LoadedMod mod = ModLoader.load(gameDir, false);

        assertEquals(Set.of("powerball_zombie", "powerball", "bone_rain_skeleton", "bone_rain_arrow", "giga_flame_zombie",
                "giga_flame"), modPaths(ForgeRegistries.ENTITY_TYPES));
        assertTrue(DefaultAttributes.hasSupplier(ModEntityTypes.POWERBALL_ZOMBIE.get()));
        assertTrue(DefaultAttributes.hasSupplier(ModEntityTypes.BONE_RAIN_SKELETON.get()));
        assertTrue(DefaultAttributes.hasSupplier(ModEntityTypes.GIGA_FLAME_ZOMBIE.get()));
        assertEquals(Set.of("zombie_relative_powerball_spawns", "skeleton_relative_bone_rain_spawns",
                "zombie_relative_giga_flame_spawns"), modPaths(ForgeRegistries.BIOME_MODIFIER_SERIALIZERS));
        assertEquals(3, mod.biomeModifiers().size());

        // Every tab the mod reports must be empty except the spawn eggs tab, which must hold the
        // Giga Flame egg and nothing else; tabs absent from the map are not checked.
        mod.tabContents().forEach((tab, items) -> assertEquals(
                tab == CreativeModeTabs.SPAWN_EGGS ? List.of(ModItems.GIGA_FLAME_ZOMBIE_SPAWN_EGG.get()) : List.of(), items));

        // Try-with-resources closes the file config after reading. Because nothing was written
        // beforehand, the 120 charge ticks checked here are the default the load wrote.
        try (CommentedFileConfig config = CommentedFileConfig.of(gameDir.resolve("config/zombiepowerball-common.toml"))) {
            config.load();
            assertEquals(Set.of("powerball_zombie", "bone_rain_skeleton", "giga_flame_zombie"), config.valueMap().keySet());
            assertEquals(120, config.<Integer>get("giga_flame_zombie.chargeTicks"));
        }
    }

    /**
     * Keeps only the paths of keys in the mod's namespace, so vanilla and other entries never
     * affect the set comparisons.
     */
    private static Set<String> modPaths(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(key -> key.getNamespace().equals("zombiepowerball"))
                .map(Identifier::getPath).collect(Collectors.toSet());
    }
}
