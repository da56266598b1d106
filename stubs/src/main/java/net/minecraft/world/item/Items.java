// Stand-in for Minecraft's Items, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.item;

/** Stand-in for Minecraft's Items: the vanilla items the mod names; for this mod's use only. */
public final class Items {
    public static final Item ARROW = new Item(new Item.Properties());
    public static final Item FIRE_CHARGE = new Item(new Item.Properties());

    private Items() {
    }
}
