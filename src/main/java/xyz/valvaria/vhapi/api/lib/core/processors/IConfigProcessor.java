package xyz.valvaria.vhapi.api.lib.core.processors;

import xyz.valvaria.vhapi.api.events.VaultConfigEvent;
import xyz.valvaria.vhapi.api.events.VaultGenConfigEvent;

/**
 * A step run when the base mod loads its configs: processMatchingConfigs before any config is
 * read, afterConfigsLoad once all are.
 */
public interface IConfigProcessor {
    void processMatchingConfigs();

    void afterConfigsLoad(VaultConfigEvent.End event);

    void afterGenConfigsRegistriesBuilt(VaultGenConfigEvent.RegistriesBuilt event);
}
