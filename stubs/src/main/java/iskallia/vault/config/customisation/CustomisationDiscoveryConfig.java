// Stand-in for the base mod's CustomisationDiscoveryConfig.
package iskallia.vault.config.customisation;

import java.util.LinkedHashMap;
import java.util.Map;

import iskallia.vault.config.Config;
import net.minecraft.resources.ResourceLocation;

public class CustomisationDiscoveryConfig extends Config {
    private Map<String, CustomisationDiscovery> prefixes = new LinkedHashMap<>();
    private Map<String, CustomisationDiscovery> suffixes = new LinkedHashMap<>();
    private Map<String, CustomisationDiscovery> emblems = new LinkedHashMap<>();
    private Map<String, CustomisationDiscovery> trails = new LinkedHashMap<>();
    private Map<ResourceLocation, CustomisationDiscovery> gearModels = new LinkedHashMap<>();

    @Override
    public String getName() {
        return "customisation_discovery";
    }

    @Override
    protected void reset() {
        this.prefixes = new LinkedHashMap<>();
        this.suffixes = new LinkedHashMap<>();
        this.emblems = new LinkedHashMap<>();
        this.trails = new LinkedHashMap<>();
        this.gearModels = new LinkedHashMap<>();
    }
}
