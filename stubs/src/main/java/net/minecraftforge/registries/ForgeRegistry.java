// Stand-in for Forge's registry implementation, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.Identifier;

/** Stand-in for Forge's registry implementation, for this mod's use only. */
final class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<Identifier, V> byKey = new LinkedHashMap<>();
    private final Map<V, Identifier> byValue = new IdentityHashMap<>();

    @Nullable
    @Override
    public Identifier getKey(V value) {
        return byValue.get(value);
    }

    @Nullable
    @Override
    public V getValue(Identifier key) {
        return byKey.get(key);
    }

    @Override
    public void register(Identifier key, V value) {
        // Registering an id again replaces its value here; Forge's registry rejects a name
        // registered twice.
        V previous = byKey.put(key, value);
        if (previous != null) {
            byValue.remove(previous);
        }
        byValue.put(value, key);
    }

    @Override
    public Collection<Identifier> getKeys() {
        return List.copyOf(byKey.keySet());
    }
}
