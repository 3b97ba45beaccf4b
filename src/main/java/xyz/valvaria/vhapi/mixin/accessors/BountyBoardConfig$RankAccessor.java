package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.config.bounty.BountyBoardConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Writes a bounty board rank's renown cost. */
@Mixin(BountyBoardConfig.Rank.class)
public interface BountyBoardConfig$RankAccessor {
    @Accessor
    void setRenownCost(int renownCost);
}
