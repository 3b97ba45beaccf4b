// Stand-in for the base mod's GreedTraderConfig.
package iskallia.vault.config.greed;

import java.util.List;
import java.util.Map;

import iskallia.vault.config.Config;

public class GreedTraderConfig extends Config {
    private Integer etchingPriceBase;
    private Integer etchingPricePerTier;
    private Integer dripUnlockTier;
    private Float house;
    private Map<String, String> words;
    private Map<String, List<String>> voice;
    private Map<String, List<PoolEntry>> pools;
    private Map<String, List<WeightedRoomPool>> roomPoolsByType;
    private Map<String, List<WeightedModifier>> modifierPools;

    @Override
    public String getName() {
        return "greed/greed_trader";
    }

    @Override
    protected void reset() {
        this.etchingPriceBase = 0;
        this.etchingPricePerTier = 0;
        this.dripUnlockTier = 0;
        this.house = 0f;
    }

    public static class PoolEntry {
        private String item;
        private int weight;
    }

    public static class WeightedRoomPool {
        private String pool;
        private int weight;
    }

    public static class WeightedModifier {
        private String modifier;
        private int weight;
    }
}
