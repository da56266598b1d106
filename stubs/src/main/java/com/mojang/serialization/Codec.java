// Stand-in for DataFixerUpper's Codec, for this mod's use only (stubs/, not part of the mod).
package com.mojang.serialization;

import com.google.gson.JsonElement;

/** Stand-in for DataFixerUpper's Codec: decodes a value from JSON; for this mod's use only. */
@FunctionalInterface
public interface Codec<A> {
    Codec<Boolean> BOOL = JsonElement::getAsBoolean;
    Codec<Double> DOUBLE = JsonElement::getAsDouble;

    /**
     * Yields the value itself, not DataFixerUpper's DataResult.
     */
    A decode(JsonElement json);

    /** A field of a JSON object that falls back to the default when it is absent. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return json -> json.has(name) ? decode(json.get(name)) : defaultValue;
    }
}
