/*
 * Casting a BountyBoardRewardsConfig to this interface lets code read or replace its rewards map
 * keyed by rarity.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.config.bounty.BountyBoardRewardsConfig;
import iskallia.vault.gear.VaultGearRarity;

import java.util.List;
import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads and writes the bounty rewards by rarity. */
@Mixin(BountyBoardRewardsConfig.class)
public interface BountyBoardRewardsConfigAccessor {
    /**
     * Returns the config's own map object, so changes to it reach the config.
     */
    @Accessor
    Map<VaultGearRarity, List<BountyBoardRewardsConfig.Entry>> getRewardsByRarity();

    /**
     * Replaces the whole map.
     */
    @Accessor
    void setRewardsByRarity(Map<VaultGearRarity, List<BountyBoardRewardsConfig.Entry>> rewardsByRarity);
}
