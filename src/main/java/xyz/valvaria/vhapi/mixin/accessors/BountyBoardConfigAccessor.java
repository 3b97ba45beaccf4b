/*
 * Casting a BountyBoardConfig to this interface exposes its settings as getter and setter pairs
 * whose field names Mixin infers from the method names. Ranks and the endless rank can only be
 * written, not read, through it.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.config.bounty.BountyBoardConfig;
import iskallia.vault.config.entry.IntRangeEntry;
import iskallia.vault.gear.VaultGearRarity;

import java.util.List;
import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads and writes the bounty board settings. */
@Mixin(BountyBoardConfig.class)
public interface BountyBoardConfigAccessor {
    /**
     * Getters return the field's current value; object getters return the same object the config
     * holds.
     */
    @Accessor
    int getOfferedScrolls();

    @Accessor
    void setOfferedScrolls(int offeredScrolls);

    @Accessor
    int getBaseActiveBounties();

    @Accessor
    void setBaseActiveBounties(int baseActiveBounties);

    @Accessor
    float getRefreshBasePrice();

    @Accessor
    void setRefreshBasePrice(float refreshBasePrice);

    @Accessor
    float getRefreshPriceGrowth();

    @Accessor
    void setRefreshPriceGrowth(float refreshPriceGrowth);

    @Accessor
    int getHeatPerRefresh();

    @Accessor
    void setHeatPerRefresh(int heatPerRefresh);

    @Accessor
    int getHeatPerAbandon();

    @Accessor
    void setHeatPerAbandon(int heatPerAbandon);

    @Accessor
    int getCoolingPerFinishedBounty();

    @Accessor
    void setCoolingPerFinishedBounty(int coolingPerFinishedBounty);

    /**
     * Both rarity range maps are keyed by VaultGearRarity and hold an IntRangeEntry per rarity.
     */
    @Accessor
    Map<VaultGearRarity, IntRangeEntry> getRenownRangePerRarity();

    @Accessor
    void setRenownRangePerRarity(Map<VaultGearRarity, IntRangeEntry> renownRangePerRarity);

    @Accessor
    Map<VaultGearRarity, IntRangeEntry> getReputationPerRarity();

    @Accessor
    void setReputationPerRarity(Map<VaultGearRarity, IntRangeEntry> reputationPerRarity);

    /**
     * Weights are boxed Float values keyed by rarity.
     */
    @Accessor
    Map<VaultGearRarity, Float> getBaseRarityWeights();

    @Accessor
    void setBaseRarityWeights(Map<VaultGearRarity, Float> baseRarityWeights);

    @Accessor
    Map<VaultGearRarity, Float> getRarityWeightChangePerRank();

    @Accessor
    void setRarityWeightChangePerRank(Map<VaultGearRarity, Float> rarityWeightChangePerRank);

    /**
     * The field is a boxed Float, so this getter may return null and unboxing it would throw.
     */
    @Accessor
    Float getRarityRankFalloff();

    @Accessor
    void setRarityRankFalloff(Float rarityRankFalloff);

    /**
     * Writes the whole rank list; no getter for ranks is declared here.
     */
    @Accessor
    void setRanks(List<BountyBoardConfig.Rank> ranks);

    /**
     * Write-only, like the rank list.
     */
    @Accessor
    void setEndlessRank(BountyBoardConfig.Rank endlessRank);

    /**
     * Maps a type string to its list of flavor lines.
     */
    @Accessor
    Map<String, List<String>> getFlavorLinesByType();

    @Accessor
    void setFlavorLinesByType(Map<String, List<String>> flavorLinesByType);
}
