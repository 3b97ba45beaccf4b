/*
 * Builds the "customisation_discovery" vault config. Builder keeps five insertion-ordered maps
 * (prefixes, suffixes, emblems, trails and gear models), which its put methods fill by key, with
 * the last put for a key winning. configureConfig copies each map into the config through an
 * accessor mixin. Subclasses implement registerConfigs to fill the builder.
 */
package xyz.valvaria.vhapi.api.datagen;

import iskallia.vault.config.customisation.CustomisationDiscovery;
import iskallia.vault.config.customisation.CustomisationDiscoveryConfig;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;

import xyz.valvaria.vhapi.api.datagen.lib.VaultConfigBuilder;
import xyz.valvaria.vhapi.mixin.accessors.CustomisationDiscoveryConfigAccessor;

public abstract class AbstractCustomisationDiscoveryProvider extends AbstractVaultConfigDataProvider<AbstractCustomisationDiscoveryProvider.Builder> {

    protected AbstractCustomisationDiscoveryProvider(DataGenerator generator, String modid) {
        super(generator, modid, "customisation_discovery", Builder::new);
    }

    @Override
    public abstract void registerConfigs();

    /**
     * Display name of the provider; for modid "mymod" it returns "mymod Customisation Discovery
     * Data Provider".
     */
    public String m_6055_() {
        return this.modid + " Customisation Discovery Data Provider";
    }

    public static class Builder extends VaultConfigBuilder<CustomisationDiscoveryConfig> {
        /**
         * The maps are public and can be filled directly, bypassing the put methods; this matters
         * for trails, whose keys would then skip lowercasing.
         */
        public final Map<String, CustomisationDiscovery> prefixes = new LinkedHashMap<>();
        public final Map<String, CustomisationDiscovery> suffixes = new LinkedHashMap<>();
        public final Map<String, CustomisationDiscovery> emblems = new LinkedHashMap<>();
        public final Map<String, CustomisationDiscovery> trails = new LinkedHashMap<>();
        public final Map<ResourceLocation, CustomisationDiscovery> gearModels = new LinkedHashMap<>();

        public Builder() {
            super(CustomisationDiscoveryConfig::new);
        }

        public Builder putPrefix(String prefixId, CustomisationDiscovery discovery) {
            this.prefixes.put(prefixId, discovery);
            return this;
        }

        public Builder putSuffix(String suffixId, CustomisationDiscovery discovery) {
            this.suffixes.put(suffixId, discovery);
            return this;
        }

        public Builder putEmblem(String emblemName, CustomisationDiscovery discovery) {
            this.emblems.put(emblemName, discovery);
            return this;
        }

        public Builder putTrail(String trailId, CustomisationDiscovery discovery) {
            // Trail ids are lowercased with Locale.ROOT, so "Fire" and "fire" share one key and
            // the later put wins. Locale.ROOT avoids locale-specific case rules such as the
            // Turkish dotted i.
            this.trails.put(trailId.toLowerCase(Locale.ROOT), discovery);
            return this;
        }

        public Builder putGearModel(ResourceLocation modelId, CustomisationDiscovery discovery) {
            this.gearModels.put(modelId, discovery);
            return this;
        }

        @Override
        protected void configureConfig(CustomisationDiscoveryConfig config) {
            // Each map is copied before it is set, so later builder changes do not reach the
            // config, and iteration order is preserved.
            CustomisationDiscoveryConfigAccessor accessor = (CustomisationDiscoveryConfigAccessor) config;
            accessor.setPrefixes(new LinkedHashMap<>(this.prefixes));
            accessor.setSuffixes(new LinkedHashMap<>(this.suffixes));
            accessor.setEmblems(new LinkedHashMap<>(this.emblems));
            accessor.setTrails(new LinkedHashMap<>(this.trails));
            accessor.setGearModels(new LinkedHashMap<>(this.gearModels));
        }
    }
}
