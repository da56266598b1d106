// Stand-in for Minecraft's Attributes, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity.ai.attributes;

/** Stand-in for Minecraft's Attributes, for this mod's use only. */
public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20.0D);
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed", 0.7D);
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage", 2.0D);
    public static final Attribute FOLLOW_RANGE = new Attribute("follow_range", 32.0D);

    private Attributes() {
    }
}
