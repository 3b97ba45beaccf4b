// Stand-in for the base mod's WeightedList: values with weights.
package iskallia.vault.core.util;

import java.util.ArrayList;

public class WeightedList<T> extends ArrayList<WeightedList.Entry<T>> {
    public WeightedList<T> add(T value, double weight) {
        add(new Entry<>(value, weight));
        return this;
    }

    public static class Entry<T> {
        public final T value;
        public final double weight;

        public Entry(T value, double weight) {
            this.value = value;
            this.weight = weight;
        }
    }
}
