// Stand-in for Minecraft's GameRules, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's GameRules, holding the boolean rules of a level; for this mod's use only. */
public final class GameRules {
    public static final Key MOB_GRIEFING = new Key("mobGriefing", true);

    private final Map<Key, Boolean> values = new HashMap<>();

    public boolean get(Key rule) {
        return values.getOrDefault(rule, rule.defaultValue());
    }

    public void set(Key rule, boolean value) {
        values.put(rule, value);
    }

    /** The rule with this name, or null. */
    public static Key byName(String name) {
        // Only one rule is known here; the game's other rules give null.
        return MOB_GRIEFING.name().equals(name) ? MOB_GRIEFING : null;
    }

    public record Key(String name, boolean defaultValue) {
    }
}
