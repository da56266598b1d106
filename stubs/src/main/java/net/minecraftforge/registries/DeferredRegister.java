// Stand-in for Forge's DeferredRegister, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;

/** Stand-in for Forge's DeferredRegister: fills its entries under modid:name when registration runs; for this mod's use only. */
public final class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modId;
    private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modId) {
        return new DeferredRegister<>(ForgeRegistries.byKey(key), modId);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(Identifier.fromNamespaceAndPath(modId, name));
        // Unlike Forge, which throws on a duplicate name and on entries added after RegisterEvent
        // has fired, this stub keeps both same-named entries and accepts late ones.
        entries.put(object, supplier);
        return object;
    }

    public void register(BusGroup busGroup) {
        RegisterEvent.getBus(busGroup).addListener(event -> registerAll());
    }

    @SuppressWarnings("unchecked")
    private void registerAll() {
        entries.forEach((object, supplier) -> {
            T value = supplier.get();
            registry.register(object.getId(), value);
            ((RegistryObject<T>) object).fill(value);
        });
    }
}
