/*
 * Merges each custom bounty board config collected for bounty/board into the loaded
 * ModConfigs.BOUNTY_BOARD, once the vault configs have finished loading. The custom configs are
 * applied one after another, in the iteration order of CUSTOM_CONFIGS. All changes are made in
 * place on the base object through a mixin accessor cast, and the superclass handler runs only
 * after every custom config has been merged.
 */
package xyz.valvaria.vhapi.api.loaders.bounty;

import iskallia.vault.config.bounty.BountyBoardConfig;
import iskallia.vault.config.entry.IntRangeEntry;
import iskallia.vault.gear.VaultGearRarity;
import iskallia.vault.init.ModConfigs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xyz.valvaria.vhapi.api.events.VaultConfigEvent;
import xyz.valvaria.vhapi.api.loaders.lib.core.VaultConfigProcessor;
import xyz.valvaria.vhapi.mixin.accessors.BountyBoardConfigAccessor;

public class BountyBoardConfigLoader extends VaultConfigProcessor<BountyBoardConfig> {
    public BountyBoardConfigLoader() {
        super(new BountyBoardConfig(), "bounty/board");
    }

    @Override
    public void afterConfigsLoad(VaultConfigEvent.End event) {
        // The cast lets the loop write straight into the live base config instead of building a
        // new one.
        BountyBoardConfigAccessor base = (BountyBoardConfigAccessor) ModConfigs.BOUNTY_BOARD;

        // When two custom configs set the same scalar, map key, rank list or endless rank, the one
        // iterated last wins. Flavor lines from all of them accumulate.
        for (BountyBoardConfig config : CUSTOM_CONFIGS.values()) {
            BountyBoardConfigAccessor custom = (BountyBoardConfigAccessor) config;

            // --- Scalar fields: positive custom values overwrite ---
            if (custom.getOfferedScrolls() > 0) {
                // Zero or negative values mean "unset", so a custom file cannot lower a field to
                // 0. For example, offeredScrolls 0 leaves the base value unchanged.
                base.setOfferedScrolls(custom.getOfferedScrolls());
            }
            if (custom.getBaseActiveBounties() > 0) {
                base.setBaseActiveBounties(custom.getBaseActiveBounties());
            }
            if (custom.getRefreshBasePrice() > 0f) {
                base.setRefreshBasePrice(custom.getRefreshBasePrice());
            }
            if (custom.getRefreshPriceGrowth() > 0f) {
                base.setRefreshPriceGrowth(custom.getRefreshPriceGrowth());
            }
            if (custom.getHeatPerRefresh() > 0) {
                base.setHeatPerRefresh(custom.getHeatPerRefresh());
            }
            if (custom.getHeatPerAbandon() > 0) {
                base.setHeatPerAbandon(custom.getHeatPerAbandon());
            }
            if (custom.getCoolingPerFinishedBounty() > 0) {
                base.setCoolingPerFinishedBounty(custom.getCoolingPerFinishedBounty());
            }

            // --- Map fields: merge entries (custom adds/overwrites) ---
            mergeRangeMap(base.getRenownRangePerRarity(), custom.getRenownRangePerRarity());
            // Rarities that are absent from the custom maps keep their base values, and no base
            // entry is removed here.
            mergeRangeMap(base.getReputationPerRarity(), custom.getReputationPerRarity());
            mergeFloatMap(base.getBaseRarityWeights(), custom.getBaseRarityWeights());
            // A custom weight of 0 does overwrite here, unlike the scalar fields above, because
            // the map merge only skips nulls.
            mergeFloatMap(base.getRarityWeightChangePerRank(), custom.getRarityWeightChangePerRank());

            // --- Single nullable float: only overwrite if custom > 0 ---
            if (custom.getRarityRankFalloff() != null && custom.getRarityRankFalloff() > 0f) {
                base.setRarityRankFalloff(custom.getRarityRankFalloff());
            }

            // --- List field: custom replaces base if non-empty ---
            if (!config.getRanks().isEmpty()) {
                // The ranks are copied into a new list, so later changes to the base list do not
                // alter the custom config's list.
                base.setRanks(new ArrayList<>(config.getRanks()));
            }

            // --- Endless rank: only overwrite if custom is non-null with positive renownCost ---
            if (config.getEndlessRank() != null && config.getEndlessRank().getRenownCost() > 0) {
                // The custom endless rank object itself is stored, not a copy.
                base.setEndlessRank(config.getEndlessRank());
            }

            // --- Flavor lines by type: custom lines are appended to the base lines of the same type ---
            for (Map.Entry<String, List<String>> flavorEntry : custom.getFlavorLinesByType().entrySet()) {
                if (flavorEntry.getKey() != null && flavorEntry.getValue() != null) {
                    // computeIfAbsent creates a list for a new type. For an existing type, the
                    // base lines are kept and duplicate lines are not filtered out.
                    base.getFlavorLinesByType()
                        .computeIfAbsent(flavorEntry.getKey(), k -> new ArrayList<>())
                        .addAll(flavorEntry.getValue());
                }
            }
        }

        // This runs only after every custom config has been merged into the base.
        super.afterConfigsLoad(event);
    }

    /**
     * Upserts each pair into target. A pair with a null key or null value is skipped, so it cannot
     * erase a base range.
     */
    private static void mergeRangeMap(Map<VaultGearRarity, IntRangeEntry> target,
                                      Map<VaultGearRarity, IntRangeEntry> source) {
        for (Map.Entry<VaultGearRarity, IntRangeEntry> entry : source.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Same upsert rule as mergeRangeMap, applied to rarity weight maps.
     */
    private static void mergeFloatMap(Map<VaultGearRarity, Float> target,
                                      Map<VaultGearRarity, Float> source) {
        for (Map.Entry<VaultGearRarity, Float> entry : source.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
