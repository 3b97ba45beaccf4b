/*
 * Reads the children map of a group action's config; each child action is keyed to the IntRoll
 * stored with it.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.core.vault.challenge.action.ChallengeAction;
import iskallia.vault.core.vault.challenge.action.GroupChallengeAction;
import iskallia.vault.core.world.roll.IntRoll;

import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads the children of a group action. */
@Mixin(GroupChallengeAction.Config.class)
public interface GroupChallengeActionConfigAccessor {
    /**
     * Returns the field's own map, so changes to it alter the config.
     */
    @Accessor
    Map<ChallengeAction<?>, IntRoll> getChildren();
}
