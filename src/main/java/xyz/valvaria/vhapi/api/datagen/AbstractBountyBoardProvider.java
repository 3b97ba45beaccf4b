/*
 * Defines a base data provider for the bounty board config. Subclasses implement registerConfigs
 * and fill a Builder with optional scalar settings, per-rarity maps, ranks and flavor lines.
 * configureConfig writes only what was set into a BountyBoardConfig through a mixin accessor:
 * non-null scalars and non-empty collections. Anything left unset keeps the value the config
 * instance already holds. Collections are copied on the way in, so later builder changes never
 * reach the config.
 */
package xyz.valvaria.vhapi.api.datagen;

import iskallia.vault.config.bounty.BountyBoardConfig;
import iskallia.vault.config.entry.IntRangeEntry;
import iskallia.vault.gear.VaultGearRarity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.data.DataGenerator;

import xyz.valvaria.vhapi.api.datagen.lib.VaultConfigBuilder;
import xyz.valvaria.vhapi.mixin.accessors.BountyBoardConfig$RankAccessor;
import xyz.valvaria.vhapi.mixin.accessors.BountyBoardConfigAccessor;

/**
 * Abstract data provider for the Bounty Board configuration.
 *
 * <p>Override {@link #registerConfigs()} to emit the config.</p>
 *
 * <p>Fields that are not explicitly set on the {@link Builder} are left untouched.</p>
 */
public abstract class AbstractBountyBoardProvider
        extends AbstractVaultConfigDataProvider<AbstractBountyBoardProvider.Builder> {

    protected AbstractBountyBoardProvider(DataGenerator generator, String modid) {
        // Passes this config's name, "bounty/board", and a factory for fresh Builder instances to
        // the base provider.
        super(generator, modid, "bounty/board", Builder::new);
    }

    @Override
    public abstract void registerConfigs();

    /**
     * Builds the provider name from the mod id; for example, modid "mymod" gives "mymod Bounty
     * Board Data Provider".
     */
    public String m_6055_() {
        return modid + " Bounty Board Data Provider";
    }

    // -------------------------------------------------------------------------
    // Builder
    // -------------------------------------------------------------------------

    /**
     * Fluent builder for {@link BountyBoardConfig}.
     */
    public static class Builder extends VaultConfigBuilder<BountyBoardConfig> {

        /**
         * Scalar settings are boxed and nullable so that null can mean "not set". configureConfig
         * skips every null one and leaves the config's own value in place.
         */
        @Nullable public Integer offeredScrolls;
        @Nullable public Integer baseActiveBounties;
        @Nullable public Float refreshBasePrice;
        @Nullable public Float refreshPriceGrowth;
        @Nullable public Integer heatPerRefresh;
        @Nullable public Integer heatPerAbandon;
        @Nullable public Integer coolingPerFinishedBounty;

        /**
         * The rarity maps keep insertion order. An empty map counts as unset and is not written,
         * so this builder cannot give the config an empty map.
         */
        public final Map<VaultGearRarity, IntRangeEntry> renownRangePerRarity = new LinkedHashMap<>();
        public final Map<VaultGearRarity, IntRangeEntry> reputationPerRarity = new LinkedHashMap<>();
        public final Map<VaultGearRarity, Float> baseRarityWeights = new LinkedHashMap<>();
        public final Map<VaultGearRarity, Float> rarityWeightChangePerRank = new LinkedHashMap<>();
        @Nullable public Float rarityRankFalloff;
        /**
         * Ranks are kept in the order they were added. As with the maps, an empty list leaves the
         * config's ranks untouched.
         */
        public final List<BountyBoardConfig.Rank> ranks = new ArrayList<>();
        /**
         * Null leaves the config's endless rank as it is.
         */
        @Nullable public BountyBoardConfig.Rank endlessRank;
        /**
         * Each type's list only grows, through addFlavorLines, which appends to it.
         */
        public final Map<String, List<String>> flavorLinesByType = new LinkedHashMap<>();

        public Builder() {
            super(BountyBoardConfig::new);
        }

        /**
         * Appends a rank to the ranks list, optionally customizing it through its accessor first.
         */
        public Builder addRank(BountyBoardConfig.Rank rank, @Nullable Consumer<BountyBoardConfig$RankAccessor> accessorConsumer) {
            // A null consumer is allowed and appends the rank unchanged. Otherwise the rank is
            // cast to the accessor interface, and the consumer changes the same object that is
            // then stored.
            if(accessorConsumer != null) {
                accessorConsumer.accept((BountyBoardConfig$RankAccessor) rank);
            }
            this.ranks.add(rank);
            return this;
        }

        /**
         * Adds additional flavor lines for a specific bounty type, appending to any existing
         * entries for that type.
         */
        public Builder addFlavorLines(String type, List<String> lines) {
            // Repeated calls for one type concatenate: addFlavorLines("x", [a]) and then
            // addFlavorLines("x", [b, c]) leave x mapped to [a, b, c]. The elements of the given
            // list are added, not the list itself.
            this.flavorLinesByType.computeIfAbsent(type, k -> new ArrayList<>()).addAll(lines);
            return this;
        }

        @Override
        protected void configureConfig(BountyBoardConfig config) {
            // The cast only succeeds because the mixin accessor is applied to BountyBoardConfig;
            // otherwise it throws ClassCastException.
            BountyBoardConfigAccessor accessor = (BountyBoardConfigAccessor) config;
            if(offeredScrolls != null) accessor.setOfferedScrolls(offeredScrolls);
            if(baseActiveBounties != null) accessor.setBaseActiveBounties(baseActiveBounties);
            if(refreshBasePrice != null) accessor.setRefreshBasePrice(refreshBasePrice);
            if(refreshPriceGrowth != null) accessor.setRefreshPriceGrowth(refreshPriceGrowth);
            if(heatPerRefresh != null) accessor.setHeatPerRefresh(heatPerRefresh);
            if(heatPerAbandon != null) accessor.setHeatPerAbandon(heatPerAbandon);
            if(coolingPerFinishedBounty != null) accessor.setCoolingPerFinishedBounty(coolingPerFinishedBounty);
            // Each map and list is copied so the config does not share the builder's mutable
            // collections.
            if(!renownRangePerRarity.isEmpty()) accessor.setRenownRangePerRarity(new LinkedHashMap<>(renownRangePerRarity));
            if(!reputationPerRarity.isEmpty()) accessor.setReputationPerRarity(new LinkedHashMap<>(reputationPerRarity));
            if(!baseRarityWeights.isEmpty()) accessor.setBaseRarityWeights(new LinkedHashMap<>(baseRarityWeights));
            if(!rarityWeightChangePerRank.isEmpty()) accessor.setRarityWeightChangePerRank(new LinkedHashMap<>(rarityWeightChangePerRank));
            if(rarityRankFalloff != null) accessor.setRarityRankFalloff(rarityRankFalloff);
            if(!ranks.isEmpty()) accessor.setRanks(new ArrayList<>(ranks));
            if(endlessRank != null) accessor.setEndlessRank(endlessRank);
            // Flavor lines are copied one level deeper, inner lists included, because
            // addFlavorLines keeps appending to the builder's own inner lists.
            if(!flavorLinesByType.isEmpty()) {
                Map<String, List<String>> copy = new LinkedHashMap<>();
                for(Map.Entry<String, List<String>> e : flavorLinesByType.entrySet()) {
                    copy.put(e.getKey(), new ArrayList<>(e.getValue()));
                }
                accessor.setFlavorLinesByType(copy);
            }
        }
    }
}
