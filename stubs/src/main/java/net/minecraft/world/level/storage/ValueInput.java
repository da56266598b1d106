// Stand-in for Minecraft's ValueInput, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.level.storage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.Optional;

/** Stand-in for Minecraft's ValueInput: reads entity save data from a plain JSON map; for this mod's use only. */
public final class ValueInput {
    private final JsonObject data;

    public ValueInput(JsonObject data) {
        this.data = data;
    }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        JsonElement value = data.get(key);
        return value == null ? Optional.empty() : Optional.of(codec.decode(value));
    }

    /**
     * A value of the wrong type throws here, where the game returns the fallback.
     */
    public double getDoubleOr(String key, double fallback) {
        return data.has(key) ? data.get(key).getAsDouble() : fallback;
    }

    public float getFloatOr(String key, float fallback) {
        return data.has(key) ? data.get(key).getAsFloat() : fallback;
    }

    public int getIntOr(String key, int fallback) {
        return data.has(key) ? data.get(key).getAsInt() : fallback;
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return data.has(key) ? data.get(key).getAsBoolean() : fallback;
    }

    public Optional<String> getString(String key) {
        return data.has(key) ? Optional.of(data.get(key).getAsString()) : Optional.empty();
    }
}
