// Stand-in for Forge's IForgeRegistry, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.registries;

import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.resources.Identifier;

/** Stand-in for Forge's IForgeRegistry: values by id and ids by value; for this mod's use only. */
public interface IForgeRegistry<V> {
    @Nullable
    Identifier getKey(V value);

    @Nullable
    V getValue(Identifier key);

    /** Registers the value under the id, replacing what a previous load put there. */
    void register(Identifier key, V value);

    Collection<Identifier> getKeys();
}
