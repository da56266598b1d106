// Stand-in for DataFixerUpper's RecordCodecBuilder, for this mod's use only (stubs/, not part of the mod).
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

/** Stand-in for DataFixerUpper's RecordCodecBuilder, for records of one field; for this mod's use only. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;

    public RecordCodecBuilder(MapCodec<F> codec) {
        this.codec = codec;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    public static final class Instance<O> {
        /**
         * Only one field here; DataFixerUpper's group takes up to sixteen.
         */
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> field) {
            return new P1<>(field);
        }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> field) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return new RecordCodecBuilder<>(json -> constructor.apply(field.codec.decode(json)));
        }
    }
}
