/*
 * Keeps a registry, shared across the process, that maps string keys to boolean suppliers so that
 * conditions can look up a flag by name. Suppliers are registered directly or wrapped around a
 * Forge config value. test turns a key into a boolean: blank keys, unknown keys and flags whose
 * config is not loaded yet all give false, and the last two also log a warning.
 */
package xyz.valvaria.vhapi.api.lib.core.conditions;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;

import xyz.valvaria.vhapi.VHAPI;

public final class ConfigFlagConditions {
    /**
     * A concurrent map lets registration and lookup run on different threads. Registering a key
     * again replaces the earlier supplier.
     */
    private static final Map<String, Supplier<Boolean>> FLAGS = new ConcurrentHashMap<>();

    private ConfigFlagConditions() {
    }

    public static void register(String key, Supplier<Boolean> supplier) {
        Objects.requireNonNull(key, "Config flag key cannot be null");
        Objects.requireNonNull(supplier, "Config flag supplier cannot be null");
        FLAGS.put(key, supplier);
    }

    public static void register(String key, ForgeConfigSpec.ConfigValue<Boolean> configValue) {
        Objects.requireNonNull(key, "Config flag key cannot be null");
        Objects.requireNonNull(configValue, "Config flag value cannot be null");
        // The method reference reads the config value on each test call, not once at registration,
        // so later config changes are seen.
        FLAGS.put(key, configValue::get);
    }

    public static boolean unregister(String key) {
        return FLAGS.remove(key) != null;
    }

    public static boolean hasFlag(String key) {
        return FLAGS.containsKey(key);
    }

    public static boolean test(String key) {
        if (key == null || key.isBlank()) {
            return false;
        }

        Supplier<Boolean> supplier = FLAGS.get(key);
        if (supplier == null) {
            VHAPI.LOGGER.warn("Unregistered config flag condition key '{}'; defaulting to false", key);
            return false;
        }

        try {
            Boolean value = supplier.get();
            // A supplier that returns null counts as false instead of failing when it is unboxed.
            return Boolean.TRUE.equals(value);
        } catch (IllegalStateException e) {
            VHAPI.LOGGER.warn("Config flag '{}' queried before Forge config spec was loaded; defaulting to false", key);
            return false;
        }
    }
}
