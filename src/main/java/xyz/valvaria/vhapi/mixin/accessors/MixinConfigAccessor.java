package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.config.Config;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Calls a config's onLoad, which rebuilds what the config derives from its fields. */
@Mixin(Config.class)
public interface MixinConfigAccessor {
    @Invoker("onLoad")
    void invokeOnLoad(Config oldConfigInstance);
}
