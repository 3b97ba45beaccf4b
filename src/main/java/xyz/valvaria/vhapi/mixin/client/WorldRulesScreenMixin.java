/*
 * After WorldRulesScreen.buildEntries returns, passes the screen's rules and the built entry list
 * to the event. The injection never sets a return value, so the screen receives the same list
 * object the listeners saw.
 */
package xyz.valvaria.vhapi.mixin.client;

import iskallia.vault.client.gui.screen.options.WorldRules;
import iskallia.vault.client.gui.screen.options.WorldRulesScreen;
import iskallia.vault.client.gui.screen.options.entry.OptionEntry;

import java.util.List;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.valvaria.vhapi.api.events.vault.VHAPIEvents;

/** Fires WorldRulesEntriesEvent with the entry list the world rules screen built. */
@Mixin(WorldRulesScreen.class)
public abstract class WorldRulesScreenMixin {
    /**
     * Shadow of the screen's final rules field, handed to listeners along with the entries.
     */
    @Shadow
    @Final
    private WorldRules rules;

    /**
     * At RETURN the list is complete, so listeners see every entry the base method added; the
     * method is not cancellable because the result is never replaced.
     */
    @Inject(method = "buildEntries", at = @At("RETURN"))
    private void vhapi$fireWorldRulesEntries(CallbackInfoReturnable<List<OptionEntry>> cir) {
        VHAPIEvents.WORLD_RULES_ENTRIES.invoke(this.rules, cir.getReturnValue());
    }
}
