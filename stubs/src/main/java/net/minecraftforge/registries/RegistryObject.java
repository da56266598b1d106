// Stand-in for Forge's RegistryObject, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

/** Stand-in for Forge's RegistryObject: filled when its DeferredRegister registers; for this mod's use only. */
public final class RegistryObject<T> implements Supplier<T> {
    private final Identifier id;
    private T value;

    RegistryObject(Identifier id) {
        this.id = id;
    }

    /** Throws before registration, as Forge does. */
    @Override
    public T get() {
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + id);
        }
        return value;
    }

    public Identifier getId() {
        return id;
    }

    void fill(T value) {
        this.value = value;
    }
}
