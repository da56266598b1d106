// Stand-in for Minecraft's ResourceKey, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.resources;

import net.minecraft.core.Registry;

/** Stand-in for Minecraft's ResourceKey: an id inside a named registry, for this mod's use only. */
public record ResourceKey<T>(Identifier registry, Identifier location) {
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier location) {
        return new ResourceKey<>(registryKey.location(), location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier location) {
        return new ResourceKey<>(Identifier.withDefaultNamespace("root"), location);
    }

    /**
     * Only the location is printed here; Minecraft also prints the registry.
     */
    @Override
    public String toString() {
        return location.toString();
    }
}
