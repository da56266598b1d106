// Stand-in host (stubs/): part of the console program that loads the mod, not part of the mod.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stand-in host, not part of the mod: what loading the mod produced — the mod object, what each
 * creative tab received, the biome modifiers read from its data and, on the client, the renderer
 * providers of its entity types.
 */
public record LoadedMod(String modId, Object instance, Map<ResourceKey<CreativeModeTab>, List<Item>> tabContents,
        List<BiomeModifier> biomeModifiers, Map<EntityType<?>, EntityRendererProvider<?>> rendererProviders,
        Map<EntityType<?>, EntityRenderer<?, ?>> renderers) {
    LoadedMod(String modId, Object instance, Map<ResourceKey<CreativeModeTab>, List<Item>> tabContents,
            List<BiomeModifier> biomeModifiers, Map<EntityType<?>, EntityRendererProvider<?>> rendererProviders) {
        this(modId, instance, tabContents, biomeModifiers, rendererProviders, new HashMap<>());
    }

    /** Runs every biome modifier over the biome, phase by phase, as Forge does. */
    public void modifyBiome(Biome biome, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) {
            for (BiomeModifier modifier : biomeModifiers) {
                modifier.modify(Holder.direct(biome), phase, builder);
            }
        }
    }

    /**
     * Draws one frame of a client entity with its type's renderer, made once from its provider:
     * extract a fresh render state, submit it, and list what was submitted. A type of the mod
     * without a renderer fails, as the game does; vanilla renderers are not part of the stand-in.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<String> render(Entity entity) {
        List<String> lines = new ArrayList<>();
        EntityRendererProvider<?> provider = rendererProviders.get(entity.getType());
        if (provider == null && "minecraft".equals(ForgeRegistries.ENTITY_TYPES.getKey(entity.getType()).getNamespace())) {
            lines.add(entity + ": vanilla renderer, not drawn by the stand-in");
            return lines;
        }
        if (provider == null) {
            throw new IllegalStateException("No entity renderer registered for " + entity.getType());
        }
        EntityRenderer renderer = renderers.computeIfAbsent(entity.getType(), type -> provider.create(new EntityRendererProvider.Context()));
        // A fresh render state is made each frame here; the game reuses one state per renderer.
        EntityRenderState state = renderer.createRenderState();
        // The partial tick is fixed at 0 here, while the game passes the frame's fraction between
        // ticks.
        renderer.extractRenderState(entity, state, 0.0F);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        lines.add(entity + ": " + renderer.getClass().getSimpleName());
        collector.submissions().forEach(line -> lines.add("  " + line));
        return lines;
    }
}
