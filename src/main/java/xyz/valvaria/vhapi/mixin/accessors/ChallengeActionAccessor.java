/*
 * Mixin turns this interface into a config setter on ChallengeAction; callers cast an action to it
 * and replace its config.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.core.vault.challenge.action.ChallengeAction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Writes the config of a challenge action. */
@Mixin(ChallengeAction.class)
public interface ChallengeActionAccessor {
    /**
     * Mixin takes the target field, config, from the setter name.
     */
    @Accessor
    void setConfig(ChallengeAction.Config config);
}
