// Stand-in for Minecraft's ItemModelResolver, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.renderer.item;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's ItemModelResolver: resolves a stack into its render state; for this mod's use only. */
public class ItemModelResolver {
    /**
     * Level and seed are ignored here, unlike Minecraft, which clears the state and resolves the
     * model's layers with them.
     */
    public void updateForTopItem(ItemStackRenderState renderState, ItemStack stack, ItemDisplayContext displayContext, Level level,
            int seed) {
        renderState.stack = stack;
        renderState.displayContext = displayContext;
    }
}
