package xyz.valvaria.vhapi.api.loaders.lib.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

import xyz.valvaria.vhapi.VHAPI;

/**
 * Reads every JSON file under {@code data/<ns>/} of the datapacks. {@code data/<ns>/bounty/board.json}
 * is kept as {@code <ns>:bounty/board}.
 */
public class VHAPIDataLoader extends SimpleJsonResourceReloadListener {
    /** Replaced wholesale on every reload. */
    public Map<ResourceLocation, JsonElement> JSON_DATA = Map.of();

    public VHAPIDataLoader() {
        super(new Gson(), "");
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> jsons, ResourceManager manager, ProfilerFiller profiler) {
        JSON_DATA = jsons;
        VHAPI.LOGGER.info("Read {} datapack JSON files", jsons.size());
    }
}
