// Stand-in host (stubs/): part of the console program that loads the mod, not part of the mod.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Stand-in host, not part of the mod: loads the mod the way Forge does. Each load starts from
 * fresh event listeners, so tests may load it again.
 */
public final class ModLoader {
    private ModLoader() {
    }

    /** Loads the mod named by META-INF/mods.toml, with its config under gameDir/config; the client side too if asked. */
    public static LoadedMod load(Path gameDir, boolean client) {
        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        String modId = readModId(modsToml);
        Path root = rootOf(modsToml);
        List<Class<?>> classes = scanClasses(root);

        EventBus.clearAllStaticListeners();
        BusGroup modBusGroup = BusGroup.create(modId);
        ModContainer container = new ModContainer(gameDir);
        Object instance = construct(classes, modId, new FMLJavaModLoadingContext(modBusGroup, container));
        registerSubscribers(classes, modId, client);

        // Forge posts a RegisterEvent for each registry in turn; here one event is posted once, so
        // every DeferredRegister on the group fills at that single post.
        RegisterEvent.getBus(modBusGroup).post(new RegisterEvent());

        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        EntityAttributeCreationEvent.BUS.post(attributes);
        attributes.getAttributes().forEach(DefaultAttributes::put);

        Map<ResourceKey<CreativeModeTab>, List<Item>> tabContents = new LinkedHashMap<>();
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.allTabs()) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            BuildCreativeModeTabContentsEvent.BUS.post(event);
            tabContents.put(tab, List.copyOf(event.getEntries()));
        }

        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        if (client) {
            EntityRenderersEvent.RegisterRenderers.BUS.post(renderers);
        }
        return new LoadedMod(modId, instance, tabContents, readBiomeModifiers(root), renderers.getProviders());
    }

    private static String readModId(URL modsToml) {
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            // Only the first [[mods]] entry is loaded, where Forge loads every mod that a
            // mods.toml lists.
            return mods.get(0).get("modId");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path rootOf(URL modsToml) {
        try {
            // Only a class directory works here; Forge also loads mods packed in jar files.
            return Path.of(modsToml.toURI()).getParent().getParent();
        } catch (URISyntaxException | IllegalArgumentException e) {
            throw new IllegalStateException("The mod must be loaded from a class directory: " + modsToml, e);
        }
    }

    private static List<Class<?>> scanClasses(Path root) {
        try (Stream<Path> files = Files.walk(root)) {
            List<Class<?>> classes = new ArrayList<>();
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
            }
            return classes;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object construct(List<Class<?>> classes, String modId, FMLJavaModLoadingContext context) {
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                try {
                    // Only a public constructor taking the loading context is tried, where Forge
                    // also accepts a no-argument constructor.
                    return type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("The mod's constructor failed", e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class");
    }

    /** Every static @SubscribeEvent method of the mod's subscribers listens on its event type's BUS. */
    private static void registerSubscribers(List<Class<?>> classes, String modId, boolean client) {
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !subscriber.modid().equals(modId)
                    || (!client && !Arrays.asList(subscriber.value()).contains(Dist.DEDICATED_SERVER))) {
                continue;
            }
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == 1) {
                    listen(method);
                }
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void listen(Method method) {
        try {
            EventBus bus = (EventBus) method.getParameterTypes()[0].getField("BUS").get(null);
            method.setAccessible(true);
            bus.addListener((Consumer) event -> {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Listener " + method + " failed", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No event bus for " + method, e);
        }
    }

    /** Decodes every data/<namespace>/forge/biome_modifier/*.json with its registered serializer. */
    private static List<BiomeModifier> readBiomeModifiers(Path root) {
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) {
            return List.of();
        }
        try (Stream<Path> files = Files.walk(data)) {
            List<BiomeModifier> modifiers = new ArrayList<>();
            // Only the mod's own data folder is read, where Forge loads biome modifiers from every
            // enabled datapack through its registry.
            for (Path file : files.filter(path -> path.getParent().endsWith(Path.of("forge", "biome_modifier"))
                    && path.toString().endsWith(".json")).sorted().toList()) {
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                Identifier type = Identifier.parse(json.get("type").getAsString());
                MapCodec<? extends BiomeModifier> codec = ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(type);
                if (codec == null) {
                    throw new IllegalStateException("Unknown biome modifier type " + type + " in " + file);
                }
                modifiers.add(codec.decode(json));
            }
            return modifiers;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
