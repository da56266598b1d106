// Stand-in for Minecraft's ItemStack, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.item;

/** Stand-in for Minecraft's ItemStack: one item, for this mod's use only. */
public final class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return item.toString();
    }
}
