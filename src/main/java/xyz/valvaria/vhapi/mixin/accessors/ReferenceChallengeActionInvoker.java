/*
 * Lets code build a ReferenceChallengeAction from a config, as DatagenProvidersTest does for a
 * pool entry.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.core.vault.challenge.action.ReferenceChallengeAction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Calls the private constructor of ReferenceChallengeAction. */
@Mixin(ReferenceChallengeAction.class)
public interface ReferenceChallengeActionInvoker {
    @Invoker("<init>")
    static ReferenceChallengeAction create(ReferenceChallengeAction.Config config) {
        // Mixin replaces this body with the constructor call, so the throw runs only if the mixin
        // did not apply.
        throw new AssertionError();
    }
}
