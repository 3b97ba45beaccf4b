/*
 * Treats a config-load condition as a deferred boolean test. It can be built in code through the
 * static factories and the and, or and negate combinators, or from the JSON block under
 * CONDITIONS_KEY. fromJson hands each object to parseSingleCondition, which recurses for and, or
 * and not, and builds a tree of lambdas. Nothing is evaluated while parsing; mod-list and flag
 * lookups happen each time test is called. Mod checks use Forge's ModList with an optional Maven
 * version range, and named flags go through the ConfigFlagConditions registry.
 */
package xyz.valvaria.vhapi.api.lib.core.conditions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModList;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.InvalidVersionSpecificationException;
import org.apache.maven.artifact.versioning.VersionRange;
import org.jetbrains.annotations.Nullable;

/**
 * A condition that determines whether a config should be loaded.
 *
 * <p>{@code Conditions: vhapi:conditions }
 *
 * <pre>{@code
 * {
 *    "stats": [...],
 *    "vhapi:conditions": [
 *       // Only load if the mod "jade" is loaded
 *       {
 *          "type": "mod_loaded",
 *          "modid": "jade"
 *       }
 *    ]
 * }
 * }</pre>
 *
 * <p>{@code Conditions: type }
 * <table>
 *      <tr><th>type</th><th>Properties</th><th>describe</th></tr>
 *      <tr><td>{@code mod_loaded }</td><td>{@code modid}</td><td>Load only if mod is present</td></tr>
 *      <tr><td>{@code mod_not_loaded }</td><td>{@code modid}</td><td>Load only if mod is absent</td></tr>
 *      <tr><td>{@code config_flag }</td><td>{@code flag}</td><td>Load only if config flag is true</td></tr>
 *      <tr><td>{@code and }</td><td>{@code conditions}</td><td>Load if all sub-conditions are true</td></tr>
 *      <tr><td>{@code or }</td><td>{@code conditions}</td><td>Load if any sub-condition is true</td></tr>
 *      <tr><td>{@code not }</td><td>{@code condition}</td><td>Load if sub-condition is false</td></tr>
 * </table>
 *
 * <p>Null condition arrays are treated as true.
 * Unknown condition types resolve to true; malformed required fields resolve to false.
 *
 */
@FunctionalInterface
public interface ConfigLoadCondition {

    String CONDITIONS_KEY = "vhapi:conditions";

    boolean test();

    static ConfigLoadCondition alwaysTrue() {
        return () -> true;
    }

    static ConfigLoadCondition alwaysFalse() {
        return () -> false;
    }

    /**
     * The key is looked up at test time, so a flag registered after this condition is built still
     * resolves. A key that is still unregistered then gives false and logs a warning.
     */
    static ConfigLoadCondition configFlag(String key) {
        Objects.requireNonNull(key, "Config flag key cannot be null");
        return () -> ConfigFlagConditions.test(key);
    }

    /**
     * Reads the config value directly instead of going through the registry, and gives false
     * silently when the spec is not loaded yet.
     */
    static ConfigLoadCondition configFlag(ForgeConfigSpec.ConfigValue<Boolean> flag) {
        Objects.requireNonNull(flag, "Config flag cannot be null");
        return () -> {
            try {
                return Boolean.TRUE.equals(flag.get());
            } catch (IllegalStateException e) {
                return false;
            }
        };
    }

    static ConfigLoadCondition configFlag(Supplier<Boolean> supplier) {
        Objects.requireNonNull(supplier, "Config flag supplier cannot be null");
        return () -> {
            try {
                return Boolean.TRUE.equals(supplier.get());
            } catch (IllegalStateException e) {
                return false;
            }
        };
    }

    /**
     * A null or blank range means any installed version matches.
     */
    static ConfigLoadCondition modLoaded(String modId, @Nullable String versionRangeSpec) {
        Objects.requireNonNull(modId, "modId cannot be null");
        return () -> isModLoadedWithRange(modId, versionRangeSpec);
    }

    /**
     * True when the mod is absent. With a range, it is also true when the installed version is
     * outside the range or the range cannot be parsed.
     */
    static ConfigLoadCondition modNotLoaded(String modId, @Nullable String versionRangeSpec) {
        Objects.requireNonNull(modId, "modId cannot be null");
        return () -> !isModLoadedWithRange(modId, versionRangeSpec);
    }

    default ConfigLoadCondition and(ConfigLoadCondition other) {
        Objects.requireNonNull(other);
        // This short-circuits: other is not evaluated when this condition is false.
        return () -> this.test() && other.test();
    }

    default ConfigLoadCondition or(ConfigLoadCondition other) {
        Objects.requireNonNull(other);
        // This short-circuits: other is not evaluated when this condition is true.
        return () -> this.test() || other.test();
    }

    default ConfigLoadCondition negate() {
        return () -> !this.test();
    }

    static ConfigLoadCondition fromJson(JsonObject json) {
        if (json == null) {
            return alwaysTrue();
        }

        if (!json.has(CONDITIONS_KEY)) {
            return alwaysTrue();
        }

        JsonElement conditionsEl = json.get(CONDITIONS_KEY);
        if (conditionsEl == null || conditionsEl.isJsonNull()) {
            return alwaysTrue();
        }

        // Array entries are ANDed onto alwaysTrue, so an empty array lets the config load. A
        // single entry that is not an object makes the whole block false. For example, [
        // {"type":"mod_loaded","modid":"jade"}, 5 ] gives alwaysFalse.
        if (conditionsEl.isJsonArray()) {
            ConfigLoadCondition combined = alwaysTrue();
            for (JsonElement element : conditionsEl.getAsJsonArray()) {
                if (element == null || !element.isJsonObject()) {
                    return alwaysFalse();
                }
                combined = combined.and(parseSingleCondition(element.getAsJsonObject()));
            }
            return combined;
        }

        // A lone object is accepted as a one-condition block.
        if (conditionsEl.isJsonObject()) {
            return parseSingleCondition(conditionsEl.getAsJsonObject());
        }

        // A string, number or boolean under the key fails closed.
        return alwaysFalse();
    }

    static ConfigLoadCondition parseSingleCondition(JsonObject condJson) {
        if (condJson == null || !condJson.has("type")) {
            return alwaysFalse();
        }

        // A type that is an array or object comes back as null here and so makes the condition
        // false.
        String type = getOptionalString(condJson, "type");
        if (type == null) {
            return alwaysFalse();
        }

        return switch (type) {
            case "mod_loaded" -> {
                String modId = getOptionalString(condJson, "modid");
                if (modId == null || modId.isBlank()) {
                    yield alwaysFalse();
                }
                // version is used before versionRange. If both are missing or blank, the range is
                // null and any version of the mod passes.
                String range = firstNonBlank(getOptionalString(condJson, "version"), getOptionalString(condJson, "versionRange"));
                yield modLoaded(modId, range);
            }
            case "mod_not_loaded" -> {
                String modId = getOptionalString(condJson, "modid");
                if (modId == null || modId.isBlank()) {
                    yield alwaysFalse();
                }
                String range = firstNonBlank(getOptionalString(condJson, "version"), getOptionalString(condJson, "versionRange"));
                yield modNotLoaded(modId, range);
            }
            case "config_flag" -> {
                String flagKey = getOptionalString(condJson, "flag");
                yield flagKey == null || flagKey.isBlank() ? alwaysFalse() : configFlag(flagKey);
            }
            // Each reduce starts from its operator's identity. An and over [A, B] becomes
            // alwaysTrue().and(A).and(B), and an empty list gives true for and but false for or.
            case "and" -> parseChildList(condJson, "conditions", "values").stream()
                    .reduce(alwaysTrue(), ConfigLoadCondition::and);
            case "or" -> parseChildList(condJson, "conditions", "values").stream()
                    .reduce(alwaysFalse(), ConfigLoadCondition::or);
            case "not" -> {
                // condition is used whenever that key exists. If it is present but not an object,
                // the result is false and value is not consulted.
                JsonElement inner = condJson.has("condition") ? condJson.get("condition") : condJson.get("value");
                yield inner == null || !inner.isJsonObject() ? alwaysFalse() : parseSingleCondition(inner.getAsJsonObject()).negate();
            }
            default -> alwaysTrue();
        };
    }

    /**
     * A missing or non-array list, or any child that is not an object, collapses to a single
     * alwaysFalse. So both and and or over it evaluate to false.
     */
    private static List<ConfigLoadCondition> parseChildList(JsonObject parent, String primaryKey, String fallbackKey) {
        JsonElement el = parent.has(primaryKey) ? parent.get(primaryKey) : parent.get(fallbackKey);
        if (el == null || !el.isJsonArray()) {
            return List.of(alwaysFalse());
        }

        List<ConfigLoadCondition> list = new ArrayList<>();
        for (JsonElement child : el.getAsJsonArray()) {
            if (child == null || !child.isJsonObject()) {
                return List.of(alwaysFalse());
            }
            list.add(parseSingleCondition(child.getAsJsonObject()));
        }
        return list;
    }

    /**
     * Presence is checked first, and the version only when a range is given. The range is parsed
     * again on every test call, using Maven syntax: for example, [1.2,2.0) contains 1.5 but not
     * 2.0. An unparsable spec or a missing container gives false.
     */
    private static boolean isModLoadedWithRange(String modId, @Nullable String versionRangeSpec) {
        ModList modList = ModList.get();
        if (!modList.isLoaded(modId)) {
            return false;
        }
        if (versionRangeSpec == null || versionRangeSpec.isBlank()) {
            return true;
        }
        return modList.getModContainerById(modId).map(container -> {
            try {
                VersionRange range = VersionRange.createFromVersionSpec(versionRangeSpec);
                ArtifactVersion installed = container.getModInfo().getVersion();
                return range.containsVersion(installed);
            } catch (InvalidVersionSpecificationException e) {
                return false;
            }
        }).orElse(false);
    }

    @Nullable
    private static String getOptionalString(JsonObject obj, String key) {
        // A JSON number or boolean is returned as its string form, so "type": 5 becomes "5" and
        // falls into the default branch.
        if (!obj.has(key) || obj.get(key).isJsonNull()) {
            return null;
        }
        JsonElement el = obj.get(key);
        return el.isJsonPrimitive() ? el.getAsString() : null;
    }

    @Nullable
    private static String firstNonBlank(@Nullable String a, @Nullable String b) {
        if (a != null && !a.isBlank()) return a;
        if (b != null && !b.isBlank()) return b;
        return null;
    }
}
