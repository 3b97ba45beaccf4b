/*
 * Defines a base data provider for the bounty board rewards config, where subclasses fill a
 * Builder with reward entries grouped by gear rarity. addReward appends each entry to its rarity's
 * list, keeping rarities and entries in the order they were added. configureConfig replaces the
 * config's whole rewards map with a copy, even when nothing was added.
 */
package xyz.valvaria.vhapi.api.datagen;

import iskallia.vault.config.bounty.BountyBoardRewardsConfig;
import iskallia.vault.gear.VaultGearRarity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.data.DataGenerator;
import net.minecraft.world.item.ItemStack;

import xyz.valvaria.vhapi.api.datagen.lib.VaultConfigBuilder;
import xyz.valvaria.vhapi.mixin.accessors.BountyBoardRewardsConfigAccessor;

/**
 * Abstract data provider for the Bounty Board rewards configuration.
 *
 * <p>Override {@link #registerConfigs()} to emit the config.</p>
 */
public abstract class AbstractBountyBoardRewardsProvider
        extends AbstractVaultConfigDataProvider<AbstractBountyBoardRewardsProvider.Builder> {

    protected AbstractBountyBoardRewardsProvider(DataGenerator generator, String modid) {
        // Passes the config name "bounty/rewards" and the Builder factory to the base provider.
        super(generator, modid, "bounty/rewards", Builder::new);
    }

    @Override
    public abstract void registerConfigs();

    public String m_6055_() {
        return modid + " Bounty Board Rewards Data Provider";
    }

    // -------------------------------------------------------------------------
    // Builder
    // -------------------------------------------------------------------------

    /**
     * Fluent builder for {@link BountyBoardRewardsConfig}.
     */
    public static class Builder extends VaultConfigBuilder<BountyBoardRewardsConfig> {

        /**
         * Rarities appear in first-added order, and each list holds its entries in call order.
         */
        public final Map<VaultGearRarity, List<BountyBoardRewardsConfig.Entry>> rewardsByRarity = new LinkedHashMap<>();

        public Builder() {
            super(BountyBoardRewardsConfig::new);
        }

        /** Adds a reward drop entry for the given gear rarity. */
        public Builder addReward(VaultGearRarity rarity, BountyBoardRewardsConfig.Entry entry) {
            // Several calls for one rarity append to its list; duplicate entries are kept.
            this.rewardsByRarity.computeIfAbsent(rarity, k -> new ArrayList<>()).add(entry);
            return this;
        }

        /**
         * Convenience overload — builds a {@link BountyBoardRewardsConfig.Entry} inline from
         * an {@link ItemStack} and a min/max amount range.
         */
        public Builder addReward(VaultGearRarity rarity, ItemStack stack, int minAmount, int maxAmount) {
            // The stack and the min/max amounts go straight into a new Entry, with no check that
            // minAmount is at most maxAmount.
            return addReward(rarity, new BountyBoardRewardsConfig.Entry(stack, minAmount, maxAmount));
        }

        @Override
        protected void configureConfig(BountyBoardRewardsConfig config) {
            // Each inner list is copied so the config does not share lists that later addReward
            // calls would still extend. An empty builder still writes an empty map, replacing any
            // rewards the config held.
            Map<VaultGearRarity, List<BountyBoardRewardsConfig.Entry>> copy = new LinkedHashMap<>();
            for(Map.Entry<VaultGearRarity, List<BountyBoardRewardsConfig.Entry>> e : rewardsByRarity.entrySet()) {
                copy.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            ((BountyBoardRewardsConfigAccessor) config).setRewardsByRarity(copy);
        }
    }
}
