/*
 * Lets code build a GroupChallengeAction from a config by calling its constructor.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.core.vault.challenge.action.GroupChallengeAction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Calls the private constructor of GroupChallengeAction. */
@Mixin(GroupChallengeAction.class)
public interface GroupChallengeActionInvoker {
    @Invoker("<init>")
    static GroupChallengeAction create(GroupChallengeAction.Config config) {
        // Mixin replaces this body with the constructor call, so the throw runs only if the mixin
        // was not applied.
        throw new AssertionError();
    }
}
