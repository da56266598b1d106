// Stand-in for Minecraft's CreativeModeTabs, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Stand-in for Minecraft's CreativeModeTabs: the keys of the creative tabs; for this mod's use only. */
public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks");
    public static final ResourceKey<CreativeModeTab> COMBAT = key("combat");
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = key("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = key("spawn_eggs");

    private CreativeModeTabs() {
    }

    private static ResourceKey<CreativeModeTab> key(String name) {
        return new ResourceKey<>(Identifier.withDefaultNamespace("creative_mode_tab"), Identifier.withDefaultNamespace(name));
    }

    /** Every tab key, in the order the game lists the tabs. */
    public static List<ResourceKey<CreativeModeTab>> allTabs() {
        // Only four of Minecraft's many tabs.
        return List.of(BUILDING_BLOCKS, COMBAT, TOOLS_AND_UTILITIES, SPAWN_EGGS);
    }
}
