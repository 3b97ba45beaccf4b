/*
 * Keeps entries in insertion order and hands them out either as a list copy or as a Gson array.
 */
package xyz.valvaria.vhapi.api.datagen.lib;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Collects entries in the order they are added. */
public class BasicListBuilder<T> {
    private final List<T> entries = new ArrayList<>();

    public BasicListBuilder<T> add(T entry) {
        entries.add(entry);
        return this;
    }

    public List<T> build() {
        // A copy, so later add calls do not change a list that was already built.
        return new ArrayList<>(entries);
    }

    public JsonArray buildJsonArray(Function<T, JsonElement> serializer) {
        JsonArray array = new JsonArray();
        // Each entry is serialised in insertion order; with no entries the array stays empty.
        entries.forEach(entry -> array.add(serializer.apply(entry)));
        return array;
    }
}
