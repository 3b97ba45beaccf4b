/*
 * Holds a config patch, which is an optional create document plus an ordered list of edit ops, and
 * reads it from or writes it to JSON. apply deep-copies a base document and runs each op in order.
 * An op whose checks fail is recorded as a message and skipped, and later ops still run on the
 * copy. Each op walks its path to the parent node, or to the target itself for append, and then
 * edits an object key or an array element. An array step is either a numeric index or a one-entry
 * selector that must match exactly one element.
 */
package xyz.valvaria.vhapi.api.patches;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public record ConfigPatch(@Nullable JsonElement create, List<Op> ops) {
    public static final String SET = "set";
    public static final String ADD = "add";
    public static final String REMOVE = "remove";
    public static final String APPEND = "append";
    public static final String SCALE = "scale";

    public static final String VALUE_SELECTOR = "$value";

    /**
     * List.copyOf gives an unmodifiable copy, so later changes to the caller's list cannot alter
     * the patch, and it rejects null ops.
     */
    public ConfigPatch {
        ops = List.copyOf(ops);
    }

    public record Op(String type, JsonArray path, @Nullable JsonElement value) {
    }

    public record Result(JsonElement json, List<String> failures) {
    }

    public static ConfigPatch fromJson(JsonObject json) {
        List<Op> ops = new ArrayList<>();
        if (json.has("ops")) {
            for (JsonElement element : json.getAsJsonArray("ops")) {
                JsonObject op = element.getAsJsonObject();
                // value stays null when the entry has no "value" field, which only remove accepts.
                ops.add(new Op(op.get("op").getAsString(), op.getAsJsonArray("path"), op.get("value")));
            }
        }
        return new ConfigPatch(json.get("create"), ops);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (create != null) {
            json.add("create", create);
        }
        JsonArray array = new JsonArray();
        for (Op op : ops) {
            JsonObject entry = new JsonObject();
            entry.addProperty("op", op.type());
            entry.add("path", op.path());
            if (op.value() != null) {
                entry.add("value", op.value());
            }
            array.add(entry);
        }
        json.add("ops", array);
        return json;
    }

    public Result apply(JsonElement base) {
        // Edits go to a copy, so the caller's base survives even when every op fails.
        JsonElement root = base.deepCopy();
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < ops.size(); i++) {
            Op op = ops.get(i);
            try {
                applyOp(root, op);
            } catch (Failure e) {
                // The op's index, type and path prefix the message, e.g. "op 2 scale ["radius"]:
                // key radius is missing".
                failures.add("op " + i + " " + op.type() + " " + op.path() + ": " + e.getMessage());
            }
        }
        return new Result(root, failures);
    }

    private static void applyOp(JsonElement root, Op op) {
        JsonArray path = op.path();
        String type = op.type();
        JsonElement value = op.value();
        // These checks run before any walking or editing, so a rejected op leaves the document
        // untouched.
        check(path.size() > 0, "empty path");
        check(REMOVE.equals(type) || value != null, type + " has no value");
        check(!SCALE.equals(type) || isNumber(value), "scale factor " + value + " is not a number");

        if (APPEND.equals(type)) {
            // Append walks the whole path because the target itself must be the array. Every other
            // op stops one step short and edits the last step inside its parent.
            JsonElement target = walk(root, path, path.size());
            check(target.isJsonArray(), "target is not an array");
            target.getAsJsonArray().add(value.deepCopy());
            return;
        }

        JsonElement parent = walk(root, path, path.size() - 1);
        JsonElement last = path.get(path.size() - 1);
        if (parent.isJsonObject()) {
            check(isKey(last), "object step needs a key, got " + last);
            JsonObject object = parent.getAsJsonObject();
            String key = last.getAsString();
            switch (type) {
                case ADD -> {
                    // Add only creates new keys; an existing key must be changed with set.
                    check(!object.has(key), "key " + key + " already exists");
                    object.add(key, value.deepCopy());
                }
                case SET -> {
                    // Set only replaces a key that already exists, so a misspelled key fails
                    // instead of silently adding a field.
                    present(object, key);
                    object.add(key, value.deepCopy());
                }
                case REMOVE -> {
                    present(object, key);
                    object.remove(key);
                }
                // Scale needs the key to exist and to hold a number; the factor was already
                // checked above.
                case SCALE -> object.add(key, scaled(numberAt(present(object, key), "key " + key), value));
                default -> throw new Failure("unknown op");
            }
        } else if (parent.isJsonArray()) {
            JsonArray array = parent.getAsJsonArray();
            int index = index(array, last);
            switch (type) {
                case SET -> array.set(index, value.deepCopy());
                // Removing shifts later elements down, so a following op using a numeric index
                // sees the new positions.
                case REMOVE -> array.remove(index);
                case SCALE -> array.set(index, scaled(numberAt(array.get(index), "element " + index), value));
                // Add and append cannot go here; append adds to an array by walking the full path
                // to it.
                default -> throw new Failure(type + " cannot target an array element");
            }
        } else {
            throw new Failure("parent is not an object or array");
        }
    }

    /**
     * Follows the first steps entries of path, with key steps into objects and index or selector
     * steps into arrays. steps of 0 returns root itself.
     */
    private static JsonElement walk(JsonElement root, JsonArray path, int steps) {
        JsonElement node = root;
        for (int i = 0; i < steps; i++) {
            JsonElement step = path.get(i);
            if (node.isJsonObject()) {
                check(isKey(step), "step " + i + " needs a key, got " + step);
                node = present(node.getAsJsonObject(), step.getAsString());
            } else if (node.isJsonArray()) {
                node = node.getAsJsonArray().get(index(node.getAsJsonArray(), step));
            } else {
                throw new Failure("step " + i + " walks into a value");
            }
        }
        return node;
    }

    /**
     * Unlike object.get, this fails the op when the key is absent instead of returning null.
     */
    private static JsonElement present(JsonObject object, String key) {
        JsonElement element = object.get(key);
        check(element != null, "key " + key + " is missing");
        return element;
    }

    private static int index(JsonArray array, JsonElement step) {
        if (step.isJsonPrimitive() && step.getAsJsonPrimitive().isNumber()) {
            int index = step.getAsInt();
            check(index >= 0 && index < array.size(), "index " + index + " is outside 0.." + (array.size() - 1));
            return index;
        }
        // A selector such as {"id": "ward"} picks the one object element whose "id" field equals
        // "ward". {"$value": 3} picks the element equal to 3 itself.
        check(step.isJsonObject() && step.getAsJsonObject().size() == 1,
                "array step needs an index or a one-entry selector, got " + step);
        Map.Entry<String, JsonElement> selector = step.getAsJsonObject().entrySet().iterator().next();
        int found = -1;
        for (int i = 0; i < array.size(); i++) {
            JsonElement element = array.get(i);
            boolean matches = VALUE_SELECTOR.equals(selector.getKey())
                    ? element.equals(selector.getValue())
                    : element.isJsonObject() && selector.getValue().equals(element.getAsJsonObject().get(selector.getKey()));
            if (matches) {
                // More than one match is rejected rather than picking the first, so the target
                // cannot silently shift when upstream adds a similar element.
                check(found < 0, "selector " + step + " matches more than one element");
                found = i;
            }
        }
        check(found >= 0, "selector " + step + " matches nothing");
        return found;
    }

    private static JsonElement numberAt(JsonElement element, String where) {
        check(isNumber(element), where + " holds " + element + ", not a number");
        return element;
    }

    private static void check(boolean condition, String problem) {
        if (!condition) {
            throw new Failure(problem);
        }
    }

    private static boolean isKey(JsonElement step) {
        return step.isJsonPrimitive() && step.getAsJsonPrimitive().isString();
    }

    private static boolean isNumber(JsonElement element) {
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber();
    }

    public static JsonPrimitive scaled(JsonElement number, JsonElement factor) {
        // The product is exact in BigDecimal. Trailing zeros are stripped and a negative scale is
        // raised back to 0, so 2 × 1.5 gives 3 and 10 × 10 gives 100 rather than 1E+2.
        BigDecimal product = number.getAsBigDecimal().multiply(factor.getAsBigDecimal()).stripTrailingZeros();
        return new JsonPrimitive(product.scale() < 0 ? product.setScale(0) : product);
    }

    private static final class Failure extends RuntimeException {
        private Failure(String message) {
            // The cause is null and suppression and stack traces are disabled, because only the
            // message is read, in apply.
            super(message, null, false, false);
        }
    }
}
