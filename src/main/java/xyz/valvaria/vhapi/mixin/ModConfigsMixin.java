/*
 * Wraps the base mod's ModConfigs.register: every processor in LoaderRegistry reads its datapack
 * configs at the head, before any base config is loaded, and gets afterConfigsLoad at the tail,
 * once all are. Both passes follow the list's order.
 */
package xyz.valvaria.vhapi.mixin;

import iskallia.vault.init.ModConfigs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.valvaria.vhapi.api.LoaderRegistry;
import xyz.valvaria.vhapi.api.events.VaultConfigEvent;
import xyz.valvaria.vhapi.api.lib.core.processors.IConfigProcessor;

/** Runs the config processors around the base mod's config loading. */
@Mixin(ModConfigs.class)
public abstract class ModConfigsMixin {
    @Inject(method = "register", at = @At("HEAD"))
    private static void vhapi$processMatchingConfigs(CallbackInfo ci) {
        // List order matters: ConfigPatchProcessor comes first, so its work is done before the
        // loaders run.
        for (IConfigProcessor processor : LoaderRegistry.PROCESSORS) {
            processor.processMatchingConfigs();
        }
    }

    @Inject(method = "register", at = @At("TAIL"))
    private static void vhapi$afterConfigsLoad(CallbackInfo ci) {
        // One event instance is shared by all processors in this pass.
        VaultConfigEvent.End event = new VaultConfigEvent.End();
        for (IConfigProcessor processor : LoaderRegistry.PROCESSORS) {
            processor.afterConfigsLoad(event);
        }
    }
}
