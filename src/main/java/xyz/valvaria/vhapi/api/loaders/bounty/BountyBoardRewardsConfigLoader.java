/*
 * Appends custom bounty reward entries, grouped by gear rarity, onto the loaded
 * ModConfigs.BOUNTY_BOARD_REWARDS after the vault configs have loaded. The base lists are mutated
 * in place, and a rarity missing from the base gets a new list. Entries are only added, never
 * replaced or removed, so the same entry given in two files appears twice.
 */
package xyz.valvaria.vhapi.api.loaders.bounty;

import iskallia.vault.config.bounty.BountyBoardRewardsConfig;
import iskallia.vault.gear.VaultGearRarity;
import iskallia.vault.init.ModConfigs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.valvaria.vhapi.api.events.VaultConfigEvent;
import xyz.valvaria.vhapi.api.loaders.lib.core.VaultConfigProcessor;
import xyz.valvaria.vhapi.mixin.accessors.BountyBoardRewardsConfigAccessor;

public class BountyBoardRewardsConfigLoader extends VaultConfigProcessor<BountyBoardRewardsConfig> {
    public BountyBoardRewardsConfigLoader() {
        super(new BountyBoardRewardsConfig(), "bounty/rewards");
    }

    @Override
    public void afterConfigsLoad(VaultConfigEvent.End event) {
        // Fetched once before the loop, so every custom config writes into the same base map.
        Map<VaultGearRarity, List<BountyBoardRewardsConfig.Entry>> baseRewards =
            ((BountyBoardRewardsConfigAccessor) ModConfigs.BOUNTY_BOARD_REWARDS).getRewardsByRarity();

        for (BountyBoardRewardsConfig config : CUSTOM_CONFIGS.values()) {
            Map<VaultGearRarity, List<BountyBoardRewardsConfig.Entry>> customRewards =
                ((BountyBoardRewardsConfigAccessor) config).getRewardsByRarity();

            for (Map.Entry<VaultGearRarity, List<BountyBoardRewardsConfig.Entry>> rarityEntry : customRewards.entrySet()) {
                VaultGearRarity rarity = rarityEntry.getKey();
                List<BountyBoardRewardsConfig.Entry> customEntries = rarityEntry.getValue();

                // A null rarity key or a null entry list is skipped instead of being added as a
                // key.
                if (rarity == null || customEntries == null) {
                    continue;
                }

                List<BountyBoardRewardsConfig.Entry> targetList =
                    baseRewards.computeIfAbsent(rarity, k -> new ArrayList<>());

                // Custom entries go after the base ones. For example, base [a, b] plus custom [c]
                // for one rarity gives [a, b, c].
                targetList.addAll(customEntries);
            }
        }

        super.afterConfigsLoad(event);
    }
}
