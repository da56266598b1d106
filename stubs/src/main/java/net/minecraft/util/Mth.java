// Stand-in for Minecraft's Mth math helpers, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.util;

/** Stand-in for Minecraft's Mth math helpers, for this mod's use only. */
public final class Mth {
    private Mth() {
    }

    /**
     * This is the exact Math.sin, unlike Minecraft, which reads a lookup table.
     */
    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    public static int ceil(double value) {
        return (int) Math.ceil(value);
    }

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
