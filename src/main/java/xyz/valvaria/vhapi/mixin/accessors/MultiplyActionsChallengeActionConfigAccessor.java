/*
 * Sets the name string in a MultiplyActionsChallengeAction config in place; Mixin finds the name
 * field from the setter name.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.core.vault.challenge.action.MultiplyActionsChallengeAction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Writes the name of a multiply-actions action. */
@Mixin(MultiplyActionsChallengeAction.Config.class)
public interface MultiplyActionsChallengeActionConfigAccessor {
    @Accessor
    void setName(String name);
}
