// Stand-in for Minecraft's SimpleJsonResourceReloadListener: reads data/<ns>/<directory>/**.json of
// every datapack, the later pack winning, and hands the map to apply.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    /** apply */
    protected abstract void m_5787_(Map<ResourceLocation, JsonElement> jsons, ResourceManager manager, ProfilerFiller profiler);

    /**
     * Reads and applies at once on the calling thread; Minecraft prepares off-thread, then applies
     * on the main thread.
     */
    @Override
    public void reload(ResourceManager manager) {
        Map<String, JsonElement> byId = new TreeMap<>();
        for (Path pack : manager.packs()) {
            Path data = pack.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path ns : namespaces.sorted().toList()) {
                    Path root = ns.resolve(this.directory);
                    if (!Files.isDirectory(root)) continue;
                    try (Stream<Path> files = Files.walk(root)) {
                        for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                            String path = root.relativize(file).toString().replace('\\', '/');
                            try (Reader reader = Files.newBufferedReader(file)) {
                                byId.put(ns.getFileName() + ":" + path.substring(0, path.length() - 5), this.gson.fromJson(reader, JsonElement.class));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // An unreadable file stops the whole reload here; Minecraft logs a file it can't
                // read or parse and skips it.
                throw new UncheckedIOException(e);
            }
        }
        Map<ResourceLocation, JsonElement> jsons = new LinkedHashMap<>();
        byId.forEach((id, json) -> jsons.put(new ResourceLocation(id), json));
        m_5787_(jsons, manager, ProfilerFiller.EMPTY);
    }
}
