// Stand-in for the base mod's BountyBoardRewardsConfig.
package iskallia.vault.config.bounty;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import iskallia.vault.config.Config;
import iskallia.vault.gear.VaultGearRarity;
import net.minecraft.world.item.ItemStack;

public class BountyBoardRewardsConfig extends Config {
    private Map<VaultGearRarity, List<Entry>> rewardsByRarity = new LinkedHashMap<>();

    @Override
    public String getName() {
        return "bounty/rewards";
    }

    @Override
    protected void reset() {
        this.rewardsByRarity = new LinkedHashMap<>();
    }

    public static class Entry {
        private final ItemStack stack;
        private final int minAmount;
        private final int maxAmount;

        public Entry(ItemStack stack, int minAmount, int maxAmount) {
            this.stack = stack;
            this.minAmount = minAmount;
            this.maxAmount = maxAmount;
        }
    }
}
