// Stand-in for Minecraft's SoundEvents, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.sounds;

/** Stand-in for Minecraft's SoundEvents: the sounds this mod plays; for this mod's use only. */
public final class SoundEvents {
    public static final SoundEvent SNOWBALL_THROW = new SoundEvent("entity.snowball.throw");
    public static final SoundEvent SKELETON_AMBIENT = new SoundEvent("entity.skeleton.ambient");
    public static final SoundEvent SKELETON_SHOOT = new SoundEvent("entity.skeleton.shoot");
    public static final SoundEvent BONE_BLOCK_BREAK = new SoundEvent("block.bone_block.break");
    public static final SoundEvent BLAZE_AMBIENT = new SoundEvent("entity.blaze.ambient");
    public static final SoundEvent BLAZE_SHOOT = new SoundEvent("entity.blaze.shoot");
    public static final SoundEvent FIRECHARGE_USE = new SoundEvent("item.firecharge.use");

    private SoundEvents() {
    }
}
