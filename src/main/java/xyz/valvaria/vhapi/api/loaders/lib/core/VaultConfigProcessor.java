/*
 * Picks out datapack JSON files whose id path equals this processor's path, in any namespace,
 * drops those whose conditions fail, and deserialises the rest to the same class as the live
 * instance. processMatchingConfigs runs when the base mod starts registering its configs, and
 * afterConfigsLoad runs when it finishes, which in this base class only logs how many configs were
 * kept. A failure in one file is logged and the remaining files are still read.
 */
package xyz.valvaria.vhapi.api.loaders.lib.core;

import com.google.gson.JsonElement;

import iskallia.vault.config.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import xyz.valvaria.vhapi.VHAPI;
import xyz.valvaria.vhapi.api.LoaderRegistry;
import xyz.valvaria.vhapi.api.events.VaultConfigEvent;
import xyz.valvaria.vhapi.api.events.VaultGenConfigEvent;
import xyz.valvaria.vhapi.api.lib.core.conditions.ConfigLoadCondition;
import xyz.valvaria.vhapi.api.lib.core.processors.IConfigProcessor;

/**
 * Reads the custom configs for one base mod config from the datapacks: every file at
 * {@code data/<ns>/<path>.json} whose {@code vhapi:conditions} hold. Subclasses merge them into the
 * live config in afterConfigsLoad.
 */
public abstract class VaultConfigProcessor<T> implements IConfigProcessor {
    /** The custom configs by id, in datapack order. */
    protected final Map<ResourceLocation, T> CUSTOM_CONFIGS = new LinkedHashMap<>();

    /**
     * Used here for its runtime class, which Gson takes as the type of each custom config.
     */
    protected final T instance;
    protected final String path;

    public VaultConfigProcessor(T instance, String path) {
        this.instance = instance;
        this.path = path;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void processMatchingConfigs() {
        // Cleared first so a reload does not keep configs from files that are gone or now fail
        // their conditions.
        CUSTOM_CONFIGS.clear();
        for (Map.Entry<ResourceLocation, JsonElement> entry : LoaderRegistry.VHAPI_DATA_LOADER.JSON_DATA.entrySet()) {
            ResourceLocation id = entry.getKey();
            // Only the path is compared, so "vhapi:bounty/board" and "other:bounty/board" both
            // match the path "bounty/board".
            if (!id.m_135815_().equals(path)) continue;
            try {
                // A file that is not a JSON object makes getAsJsonObject throw, which lands in the
                // catch below.
                if (!ConfigLoadCondition.fromJson(entry.getValue().getAsJsonObject()).test()) {
                    VHAPI.LOGGER.info("Custom config {} skipped: its conditions do not hold", id);
                    continue;
                }
                // The cast is unchecked but holds, since Gson builds an instance of exactly the
                // live config's runtime class.
                CUSTOM_CONFIGS.put(id, (T) Config.GSON.fromJson(entry.getValue(), instance.getClass()));
            } catch (RuntimeException e) {
                VHAPI.LOGGER.error("Custom config {} could not be read", id, e);
            }
        }
    }

    /**
     * Subclasses extending this still get the count logged if they call it.
     */
    @Override
    public void afterConfigsLoad(VaultConfigEvent.End event) {
        VHAPI.LOGGER.info("Merged {} custom {} configs", CUSTOM_CONFIGS.size(), path);
    }

    /**
     * Does nothing by default.
     */
    @Override
    public void afterGenConfigsRegistriesBuilt(VaultGenConfigEvent.RegistriesBuilt event) {
    }
}
