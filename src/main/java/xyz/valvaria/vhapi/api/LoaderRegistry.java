package xyz.valvaria.vhapi.api;

import java.util.List;

import xyz.valvaria.vhapi.api.lib.core.processors.IConfigProcessor;
import xyz.valvaria.vhapi.api.loaders.bounty.BountyBoardConfigLoader;
import xyz.valvaria.vhapi.api.loaders.bounty.BountyBoardRewardsConfigLoader;
import xyz.valvaria.vhapi.api.loaders.bounty.BountyBoardTasksConfigLoader;
import xyz.valvaria.vhapi.api.loaders.general.VaultStashConfigLoader;
import xyz.valvaria.vhapi.api.loaders.greed.GreedTraderConfigLoader;
import xyz.valvaria.vhapi.api.loaders.lib.core.VHAPIDataLoader;
import xyz.valvaria.vhapi.api.patches.ConfigPatchProcessor;

/**
 * The datapack loader and the config processors that run when the base mod loads its configs.
 * Patches are processed first, so the loaders see the patched configs.
 */
public final class LoaderRegistry {
    public static final VHAPIDataLoader VHAPI_DATA_LOADER = new VHAPIDataLoader();

    public static final List<IConfigProcessor> PROCESSORS = List.of(
            new ConfigPatchProcessor(),
            new BountyBoardConfigLoader(),
            new BountyBoardRewardsConfigLoader(),
            new BountyBoardTasksConfigLoader(),
            new VaultStashConfigLoader(),
            new GreedTraderConfigLoader());

    private LoaderRegistry() {
    }
}
