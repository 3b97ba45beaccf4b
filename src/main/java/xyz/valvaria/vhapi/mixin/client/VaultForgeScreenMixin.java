/*
 * Runs the tab select event at the start of VaultForgeScreen.selectTab and steers the result
 * through the screen's shadowed currentTab and status fields. A cancel or a redirected tab skips
 * the method's own body. If the listeners leave the requested tab in place, selectTab runs as
 * normal.
 */
package xyz.valvaria.vhapi.mixin.client;

import iskallia.vault.client.gui.screen.block.VaultForgeScreen;
import iskallia.vault.container.VaultForgeContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.valvaria.vhapi.api.events.vault.VHAPIEvents;
import xyz.valvaria.vhapi.api.events.vault.impl.client.VaultForgeTabSelectEvent;

/**
 * Fires VaultForgeTabSelectEvent before a tab is selected. A cancel keeps the current tab and shows
 * the reason; otherwise the tab the listeners leave is selected.
 */
@Mixin(VaultForgeScreen.class)
public abstract class VaultForgeScreenMixin {
    /**
     * Shadowed so the event receives the tab being left and so a redirect can set the tab
     * directly.
     */
    @Shadow
    private VaultForgeContainer.Tab currentTab;

    /**
     * A cancel writes its reason here.
     */
    @Shadow
    private String status;

    @Inject(method = "selectTab", at = @At("HEAD"), cancellable = true)
    private void vhapi$fireTabSelect(VaultForgeContainer.Tab tab, String hitId, CallbackInfo ci) {
        VaultForgeTabSelectEvent.Data data = VHAPIEvents.VAULT_FORGE_TAB_SELECT.invoke(this.currentTab, tab, hitId);
        // A cancel wins even if a listener also changed the tab.
        if (data.isCanceled()) {
            this.status = data.getCancelReason();
            ci.cancel();
        } else if (data.getSelectedTab() != tab) {
            // Setting the field directly skips the rest of selectTab for the redirect, and
            // clearing status drops any earlier refusal text.
            this.currentTab = data.getSelectedTab();
            this.status = null;
            ci.cancel();
        }
    }
}
