// Stand-in for Minecraft's WeightedList, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.util.random;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's WeightedList, for this mod's use only. */
public final class WeightedList<E> {
    private final List<Weighted<E>> items;

    private WeightedList(List<Weighted<E>> items) {
        this.items = List.copyOf(items);
    }

    public List<Weighted<E>> unwrap() {
        return items;
    }

    public static final class Builder<E> {
        private final List<Weighted<E>> items = new ArrayList<>();

        public Builder<E> add(E value, int weight) {
            items.add(new Weighted<>(value, weight));
            return this;
        }

        public WeightedList<E> build() {
            return new WeightedList<>(items);
        }
    }
}
