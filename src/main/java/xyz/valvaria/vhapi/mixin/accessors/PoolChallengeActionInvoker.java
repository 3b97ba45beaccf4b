/*
 * Lets code build a PoolChallengeAction from its config through the constructor.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.core.vault.challenge.action.PoolChallengeAction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Calls the private constructor of PoolChallengeAction. */
@Mixin(PoolChallengeAction.class)
public interface PoolChallengeActionInvoker {
    @Invoker("<init>")
    static PoolChallengeAction create(PoolChallengeAction.Config config) {
        // Mixin swaps in the constructor call; the throw runs only if the mixin did not apply.
        throw new AssertionError();
    }
}
