package xyz.valvaria.vhapi.api.patches;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.data.loading.DatagenModLoader;

import xyz.valvaria.vhapi.VHAPI;
import xyz.valvaria.vhapi.api.lib.core.conditions.ConfigLoadCondition;

/**
 * Datapacks patch configs instead of replacing them wholesale. A file in
 * {@code data/<ns>/patches/...} mirrors the path it patches and holds
 * a {@link ConfigPatch} operation list:
 *
 * <pre>{@code
 * data/the_vault/patches/aura/effects/ward.json:
 * {"ops": [{"op": "scale", "path": ["radius"], "value": 1.5}]}
 * }</pre>
 *
 * Paths are relative to {@code config/the_vault/}. Several datapacks patching
 * the same file apply in namespace order; an op that cannot apply is
 * skipped with an error instead of breaking the config.
 */
public final class ConfigPatches {
    public static final String DIRECTORY = "patches";

    private static final String CONFIG_ROOT = "config/the_vault/";
    private static final String JSON = ".json";

    /**
     * Patches read from datapacks, by target path. Replaced wholesale
     * by {@link #reload}.
     */
    private static Map<String, List<Entry>> loaded = Collections.emptyMap();

    /**
     * Patches used while data generation runs, filled through
     * {@link #useDataRunPatches}.
     */
    private static final Map<String, List<Entry>> DATA_RUN = new TreeMap<>();

    /** Runtime conditions added via {@link #registerCondition}, by patch path. */
    private static final Map<String, ConfigLoadCondition> RUNTIME_CONDITIONS = new ConcurrentHashMap<>();

    private ConfigPatches() {
    }

    /**
     * A patch targeting a path. Enabled when {@link #condition} holds and every condition registered for that path at runtime does.
     */
    public record Entry(String namespace, ConfigPatch patch, ConfigLoadCondition condition) {
        public Entry(String namespace, ConfigPatch patch) {
            this(namespace, patch, ConfigLoadCondition.alwaysTrue());
        }

        public boolean isEnabled(String targetPath) {
            // A null condition counts as satisfied.
            if (condition != null && !condition.test()) return false;
            // Runtime conditions are looked up by the path being patched, not by the key the entry
            // was stored under.
            ConfigLoadCondition runtimeCond = RUNTIME_CONDITIONS.get(normalize(targetPath));
            return runtimeCond == null || runtimeCond.test();
        }
    }

    /**
     * Gates every patch targeting {@code patchPath}, in both the file-config
     * session and data-run lookups, on top of any JSON-declared condition the patch carries.
     */
    public static void registerCondition(String patchPath, ConfigLoadCondition condition) {
        // Registering again for the same path ANDs the new condition with the existing one.
        RUNTIME_CONDITIONS.merge(normalize(patchPath), condition, ConfigLoadCondition::and);
    }

    /** Clears every condition added via {@link #registerCondition}. */
    public static void clearConditions() {
        RUNTIME_CONDITIONS.clear();
    }

    // File runs ==================================================================================

    /**
     * Rereads every patch in the collected datapack resources.
     */
    public static void reload(Map<ResourceLocation, JsonElement> configs) {
        Map<String, List<Entry>> patches = new TreeMap<>();
        configs.forEach((id, json) -> {
            if (!id.m_135815_().startsWith(DIRECTORY + '/')) return;
            // Example: resource path "patches/aura/effects/ward" becomes target
            // "aura/effects/ward.json".
            String path = normalize(id.m_135815_().substring(DIRECTORY.length() + 1) + JSON);
            try {
                JsonObject jsonObj = json.getAsJsonObject();
                ConfigLoadCondition condition = ConfigLoadCondition.fromJson(jsonObj);
                ConfigPatch patch = ConfigPatch.fromJson(jsonObj);
                patches.computeIfAbsent(path, p -> new ArrayList<>()).add(new Entry(id.m_135827_(), patch, condition));
            } catch (RuntimeException e) {
                VHAPI.LOGGER.error("Config patch {} could not be read; {} loads without it", id, path, e);
            }
        });
        // Sorting by namespace makes the apply order independent of resource iteration order. The
        // sort is stable, so entries from one namespace keep their read order.
        patches.values().forEach(entries -> entries.sort(Comparator.comparing(Entry::namespace)));
        // The finished table is swapped in at once, so lookups never see a partly built map.
        loaded = patches;
    }

    // Data runs ==================================================================================

    /** Use {@link #useDataRunPatches(String, Map, ConfigLoadCondition)} when the patches should be gated on a condition. */
    public static void useDataRunPatches(String namespace, Map<String, ConfigPatch> patches) {
        useDataRunPatches(namespace, patches, ConfigLoadCondition.alwaysTrue());
    }

    public static void useDataRunPatches(String namespace, Map<String, ConfigPatch> patches, ConfigLoadCondition condition) {
        patches.forEach((path, patch) -> {
            String normalized = normalize(path);
            List<Entry> entries = DATA_RUN.computeIfAbsent(normalized, p -> new ArrayList<>());
            // A repeated call for the same namespace replaces its earlier patch instead of
            // stacking a second one.
            entries.removeIf(entry -> entry.namespace().equals(namespace));
            entries.add(new Entry(namespace, patch, condition));
            entries.sort(Comparator.comparing(Entry::namespace));
        });
    }

    // Lookup =====================================================================================

    /**
     * The part of {@code file}'s path after {@code config/the_vault/}, or null
     * outside it.
     */
    @Nullable
    public static String relativePath(File file) {
        return relativePath(file.getPath());
    }

    @Nullable
    public static String relativePath(String path) {
        String normalized = path.replace('\\', '/');
        // Example: "C:\game\config\the_vault\aura\x.json" gives "aura/x.json".
        int at = normalized.indexOf(CONFIG_ROOT);
        return at < 0 ? null : normalized.substring(at + CONFIG_ROOT.length());
    }

    /**
     * Patches for {@code path} in the active run. A full-path match wins;
     * otherwise patches keyed by the file name alone apply.
     */
    public static List<Entry> find(@Nullable String path) {
        if (path == null) return List.of();
        String normalized = normalize(path);
        Map<String, List<Entry>> source = DatagenModLoader.isRunningDataGen() ? DATA_RUN : loaded;
        List<Entry> matches = source.get(normalized);
        if (matches == null || matches.isEmpty()) {
            int slash = normalized.lastIndexOf('/');
            // Fallback example: "aura/effects/ward.json" looks up "ward.json".
            if (slash >= 0) matches = source.get(normalized.substring(slash + 1));
        }
        if (matches == null || matches.isEmpty()) return List.of();
        return matches.stream().filter(entry -> entry.isEnabled(normalized)).toList();
    }

    /**
     * Assembles a config that has no file, starting from the create document of
     * the first patch (in namespace order) that declares one, then applying every
     * patch's ops in namespace order. Null when nothing creates it.
     */
    @Nullable
    public static JsonElement created(String path) {
        List<Entry> entries = find(path);
        Entry creator = null;
        for (Entry entry : entries) {
            if (entry.patch().create() == null) continue;
            // Entries are in namespace order, so the first creator is deterministic. Later
            // creators are ignored, but their ops still apply.
            if (creator == null) {
                creator = entry;
            } else {
                VHAPI.LOGGER.error("Config patches from {} and {} both create {}; using {}", creator.namespace(), entry.namespace(), path, creator.namespace());
            }
        }
        if (creator == null) return null;
        // The creator's own ops also run, against its create document.
        return apply(path, entries, creator.patch().create());
    }

    /** Applies {@code entries} to {@code base} in order, logging failed ops. */
    public static JsonElement apply(String path, List<Entry> entries, JsonElement base) {
        JsonElement json = base;
        for (Entry entry : entries) {
            // Enablement is checked again here, because callers may pass entries that did not come
            // from find.
            if (!entry.isEnabled(path)) continue;
            ConfigPatch patch = entry.patch();
            // Each patch starts from the previous patch's result. Its failed ops are logged, and
            // the rest of its edits are kept.
            ConfigPatch.Result result = patch.apply(json);
            for (String failure : result.failures()) {
                VHAPI.LOGGER.error("Config patch {} for {} did not apply {}; the upstream value stays", entry.namespace(), path, failure);
            }
            VHAPI.LOGGER.debug("Applied config patch {} to {} ({} of {} ops)", entry.namespace(), path, patch.ops().size() - result.failures().size(), patch.ops().size());
            json = result.json();
        }
        return json;
    }

    /**
     * Feeds a patched copy of {@code reader} to the deserializer. If the patched
     * config cannot be deserialized, that is logged and the unpatched file is
     * deserialized instead.
     */
    public static Object deserializePatched(String path, List<Entry> entries, Reader reader, Function<Reader, Object> deserialize) {
        // The reader is consumed here, so the fallback must rebuild its input from base.
        JsonElement base = JsonParser.parseReader(reader);
        JsonElement patched = apply(path, entries, base);
        try {
            return deserialize.apply(new StringReader(patched.toString()));
        } catch (RuntimeException e) {
            VHAPI.LOGGER.error("Config patches for {} produced a config the base mod cannot read; loading the unpatched file", path, e);
            // The base is still unpatched, because apply works on copies. An exception from this
            // second attempt propagates.
            return deserialize.apply(new StringReader(base.toString()));
        }
    }

    /** Windows separators and leading slashes normalize away. */
    private static String normalize(String path) {
        // Example: "\aura\ward.json" becomes "aura/ward.json".
        String normalized = path.replace('\\', '/');
        while (normalized.startsWith("/")) {
            normalized = normalized.substring(1);
        }
        return normalized;
    }
}
