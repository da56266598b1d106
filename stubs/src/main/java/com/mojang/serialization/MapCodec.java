// Stand-in for DataFixerUpper's MapCodec, for this mod's use only (stubs/, not part of the mod).
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/** Stand-in for DataFixerUpper's MapCodec: decodes a value from the fields of a JSON object; for this mod's use only. */
@FunctionalInterface
public interface MapCodec<A> {
    A decode(JsonObject json);

    /**
     * Getter ignored; DataFixerUpper encodes with it.
     */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
