/*
 * Plugs config patches into the config-processor lifecycle. Only processMatchingConfigs acts: it
 * rebuilds the patch table from the JSON the mod's data loader collected.
 */
package xyz.valvaria.vhapi.api.patches;

import xyz.valvaria.vhapi.api.LoaderRegistry;
import xyz.valvaria.vhapi.api.events.VaultConfigEvent;
import xyz.valvaria.vhapi.api.events.VaultGenConfigEvent;
import xyz.valvaria.vhapi.api.lib.core.processors.IConfigProcessor;

public class ConfigPatchProcessor implements IConfigProcessor {
    @Override
    public void afterConfigsLoad(VaultConfigEvent.End event) {
        // Nothing todo
    }

    @Override
    public void afterGenConfigsRegistriesBuilt(VaultGenConfigEvent.RegistriesBuilt event) {
        // Nothing todo
    }

    @Override
    public void processMatchingConfigs() {
        // reload replaces the whole table, so patches from removed datapacks stop applying.
        ConfigPatches.reload(LoaderRegistry.VHAPI_DATA_LOADER.JSON_DATA);
    }
}
