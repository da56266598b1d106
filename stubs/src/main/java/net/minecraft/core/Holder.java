// Stand-in for Minecraft's Holder, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.core;

/** Stand-in for Minecraft's Holder: a reference to a registered value, for this mod's use only. */
public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }
}
