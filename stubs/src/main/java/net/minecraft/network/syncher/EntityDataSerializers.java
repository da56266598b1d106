// Stand-in for Minecraft's EntityDataSerializers, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.network.syncher;

/** Stand-in for Minecraft's EntityDataSerializers, for this mod's use only. */
public final class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>(Boolean.class);
    public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>(Float.class);
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>(Integer.class);

    private EntityDataSerializers() {
    }
}
