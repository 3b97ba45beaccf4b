// Stand-in for the base mod's BountyBoardConfig.
package iskallia.vault.config.bounty;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import iskallia.vault.config.Config;
import iskallia.vault.config.entry.IntRangeEntry;
import iskallia.vault.gear.VaultGearRarity;

public class BountyBoardConfig extends Config {
    private int offeredScrolls;
    private int baseActiveBounties;
    private float refreshBasePrice;
    private float refreshPriceGrowth;
    private int heatPerRefresh;
    private int heatPerAbandon;
    private int coolingPerFinishedBounty;
    private Map<VaultGearRarity, IntRangeEntry> renownRangePerRarity = new LinkedHashMap<>();
    private Map<VaultGearRarity, IntRangeEntry> reputationPerRarity = new LinkedHashMap<>();
    private Map<VaultGearRarity, Float> baseRarityWeights = new LinkedHashMap<>();
    private Map<VaultGearRarity, Float> rarityWeightChangePerRank = new LinkedHashMap<>();
    private Float rarityRankFalloff;
    private List<Rank> ranks = new ArrayList<>();
    private Rank endlessRank;
    private Map<String, List<String>> flavorLinesByType = new LinkedHashMap<>();

    @Override
    public String getName() {
        return "bounty/board";
    }

    @Override
    protected void reset() {
        this.ranks = new ArrayList<>();
        this.flavorLinesByType = new LinkedHashMap<>();
    }

    public List<Rank> getRanks() {
        return this.ranks;
    }

    public Rank getEndlessRank() {
        return this.endlessRank;
    }

    public static class Rank {
        private int renownCost;

        public int getRenownCost() {
            return this.renownCost;
        }
    }
}
