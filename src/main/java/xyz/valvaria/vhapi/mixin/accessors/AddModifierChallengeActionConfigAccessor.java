/*
 * Casting an add-modifier challenge action config to this interface lets code set its modifier id
 * and time.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.core.vault.challenge.action.AddModifierChallengeAction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Writes the modifier an add-modifier action adds. */
@Mixin(AddModifierChallengeAction.Config.class)
public interface AddModifierChallengeActionConfigAccessor {
    /**
     * Field name inferred from the setter, here "modifierId".
     */
    @Accessor
    void setModifierId(String modifierId);

    @Accessor
    void setTime(int time);
}
