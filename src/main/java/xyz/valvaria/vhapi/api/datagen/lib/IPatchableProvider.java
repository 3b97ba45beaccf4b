/*
 * Lets a config provider declare JSON patch files keyed by the relative path of the file each one
 * targets. A provider's registerPatches receives a PatchCollector and fills it, either with ready
 * ConfigPatch objects or through a PatchBuilder configured in a callback. Each builder call
 * appends one typed operation on a JSON path, and build() turns the optional create element and
 * the ordered operations into a ConfigPatch.
 */
package xyz.valvaria.vhapi.api.datagen.lib;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import xyz.valvaria.vhapi.api.patches.ConfigPatch;

/**
 * Optional capability for config providers that may emit {@link ConfigPatch} files.
 */
public interface IPatchableProvider<B extends VaultConfigBuilder<?>> {

    /**
     * Register {@link ConfigPatch} files to be written. Does nothing by default.
     */
    default void registerPatches(PatchCollector collector) {
    }

    /**
     * Collector for patch files. Keys are the target relative paths.
     */
    final class PatchCollector {
        /**
         * LinkedHashMap keeps patches in registration order; putting the same path again replaces
         * the earlier patch but keeps its original position.
         */
        private final Map<String, ConfigPatch> patches = new LinkedHashMap<>();

        public void put(String targetRelativePath, ConfigPatch patch) {
            patches.put(targetRelativePath, patch);
        }

        /**
         * A fresh builder is used for each call, so patches never share operations, and a repeated
         * target path overwrites the earlier patch.
         */
        public void patch(String targetRelativePath, Consumer<PatchBuilder> consumer) {
            PatchBuilder builder = new PatchBuilder();
            consumer.accept(builder);
            patches.put(targetRelativePath, builder.build());
        }

        public Map<String, ConfigPatch> build() {
            // Returns the live map, not a copy, so later put or patch calls still show up in it.
            return patches;
        }
    }

    /** Builder for ConfigPatch op sequences. */
    final class PatchBuilder {
        @Nullable
        private JsonElement create;
        /**
         * Operations are kept in the order the builder methods were called.
         */
        private final List<ConfigPatch.Op> ops = new ArrayList<>();

        public PatchBuilder create(JsonElement createJson) {
            this.create = createJson;
            return this;
        }

        public PatchBuilder op(String type, JsonArray path, @Nullable JsonElement value) {
            ops.add(new ConfigPatch.Op(type, path, value));
            return this;
        }

        public PatchBuilder set(JsonArray path, JsonElement value) {
            return op(ConfigPatch.SET, path, value);
        }

        public PatchBuilder add(JsonArray path, JsonElement value) {
            return op(ConfigPatch.ADD, path, value);
        }

        public PatchBuilder remove(JsonArray path) {
            // Removal needs no operand, so the operation's value is null.
            return op(ConfigPatch.REMOVE, path, null);
        }

        public PatchBuilder append(JsonArray path, JsonElement value) {
            return op(ConfigPatch.APPEND, path, value);
        }

        public PatchBuilder scale(JsonArray path, Number factor) {
            // The factor is stored as a JSON number primitive, for example 1.5 becomes the value
            // 1.5.
            return op(ConfigPatch.SCALE, path, new JsonPrimitive(factor));
        }

        /** Variadic JsonArray path helper; null steps are skipped. */
        public static JsonArray path(Object... steps) {
            // Example: path("rolls", 0, null, true) gives ["rolls",0,true]. JsonElement steps are
            // deep-copied, and other non-null objects become strings.
            JsonArray arr = new JsonArray();
            for (Object step : steps) {
                if (step instanceof JsonElement e) arr.add(e.deepCopy());
                else if (step instanceof Number n) arr.add(n);
                else if (step instanceof Boolean b) arr.add(b);
                else if (step != null) arr.add(step.toString());
            }
            return arr;
        }

        /** Build a {@code {"$value": element}} selector. */
        public static JsonObject valueSelector(JsonElement value) {
            JsonObject obj = new JsonObject();
            // Deep-copying keeps later edits to the caller's element out of the selector.
            obj.add(ConfigPatch.VALUE_SELECTOR, value.deepCopy());
            return obj;
        }

        /** Build a {@code {field: value}} selector. */
        public static JsonObject fieldSelector(String field, JsonElement value) {
            JsonObject obj = new JsonObject();
            obj.add(field, value.deepCopy());
            return obj;
        }

        public ConfigPatch build() {
            // create stays null unless create() was called on this builder.
            return new ConfigPatch(create, ops);
        }
    }
}
