// Stand-in for the base mod's AntiquesConfig.
package iskallia.vault.config;

import java.util.LinkedHashMap;
import java.util.Map;

import iskallia.vault.antique.condition.AntiqueCondition;
import iskallia.vault.antique.reward.AntiqueReward;
import net.minecraft.resources.ResourceLocation;

public class AntiquesConfig extends Config {
    private Map<ResourceLocation, Entry> antiques = new LinkedHashMap<>();

    @Override
    public String getName() {
        return "antiques";
    }

    @Override
    protected void reset() {
        this.antiques = new LinkedHashMap<>();
    }

    public static class Entry {
        private Info info;
        private AntiqueReward reward;
        private AntiqueCondition condition;
    }

    public static class Info {
        private String name;
        private String subtext;
        private String rewardDescription;
        private int requiredCount;
    }
}
