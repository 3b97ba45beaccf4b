/*
 * Generates one base mod config as JSON during a data run: the subclass fills the builder in
 * registerConfigs, the built config is serialised with the base mod's Gson and written through the
 * generator's hash cache. When the concrete provider also implements IPatchableProvider, a
 * PatchCollector gathers its patches keyed by target path, each patch is written under the patches
 * directory, and the whole map is then handed to ConfigPatches.
 */
package xyz.valvaria.vhapi.api.datagen;

import iskallia.vault.config.Config;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.HashCache;

import xyz.valvaria.vhapi.api.datagen.lib.IPatchableProvider;
import xyz.valvaria.vhapi.api.datagen.lib.VaultConfigBuilder;
import xyz.valvaria.vhapi.api.patches.ConfigPatch;
import xyz.valvaria.vhapi.api.patches.ConfigPatches;

/**
 * Writes one base mod config to {@code data/<modid>/<path>.json}. Subclasses fill {@link #builder}
 * in {@link #registerConfigs()}. A provider that is also an {@link IPatchableProvider} writes its
 * patches to {@code data/<modid>/patches/<target>} and serves them to this data run's config loads.
 */
public abstract class AbstractVaultConfigDataProvider<B extends VaultConfigBuilder<?>> implements DataProvider {
    protected final DataGenerator generator;
    protected final String modid;
    protected final String path;
    protected final B builder;

    protected AbstractVaultConfigDataProvider(DataGenerator generator, String modid, String path, Supplier<B> builderFactory) {
        this.generator = generator;
        this.modid = modid;
        this.path = path;
        // The builder is created once, so every call of the run method fills and builds this same
        // instance.
        this.builder = builderFactory.get();
    }

    public abstract void registerConfigs();

    @Override
    public void m_6865_(HashCache cache) throws IOException {
        // Must run before build so the builder holds the subclass's entries when it is serialised.
        registerConfigs();
        // For modid "vhapi" and path "bounty/board" the config lands at
        // <output>/data/vhapi/bounty/board.json.
        Path data = generator.m_123916_().resolve("data").resolve(modid);
        DataProvider.m_123920_(Config.GSON, cache, Config.GSON.toJsonTree(builder.build()), data.resolve(path + ".json"));

        if (this instanceof IPatchableProvider<?> patchable) {
            IPatchableProvider.PatchCollector collector = new IPatchableProvider.PatchCollector();
            patchable.registerPatches(collector);
            Map<String, ConfigPatch> patches = collector.build();
            for (Map.Entry<String, ConfigPatch> patch : patches.entrySet()) {
                // Leading slashes are stripped because Path.resolve returns an absolute argument
                // as is; "/bounty/board.json" would leave the patches folder, "bounty/board.json"
                // stays inside it.
                String target = patch.getKey().replaceFirst("^/+", "");
                DataProvider.m_123920_(Config.GSON, cache, patch.getValue().toJson(), data.resolve(ConfigPatches.DIRECTORY).resolve(target));
            }
            // Runs only after every patch file is written, and receives the keys before their
            // slashes were stripped.
            ConfigPatches.useDataRunPatches(modid, patches);
        }
    }
}
