package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.core.vault.challenge.action.PoolChallengeAction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Writes the level of a pool action's level pool. */
@Mixin(PoolChallengeAction.Config.LevelPool.class)
public interface LevelPoolAccessor {
    @Accessor("level")
    void vhapi$setLevel(int level);
}
