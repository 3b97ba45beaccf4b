/*
 * Client event raised around tab selection in the Vault Forge screen. invoke bundles the current
 * tab, the requested tab and a hit id into a Data object, passes it to the inherited invoke, and
 * returns it. The caller then reads getSelectedTab, isCanceled and getCancelReason to learn what
 * listeners decided.
 */
package xyz.valvaria.vhapi.api.events.vault.impl.client;

import iskallia.vault.container.VaultForgeContainer;
import iskallia.vault.core.event.Event;

import javax.annotation.Nullable;

/**
 * Fires before a tab is selected in the Vault Forge UI. Listeners can change the
 * selected tab or cancel the selection with an optional reason.
 */
public class VaultForgeTabSelectEvent extends Event<VaultForgeTabSelectEvent, VaultForgeTabSelectEvent.Data> {

    public VaultForgeTabSelectEvent() {
    }

    private VaultForgeTabSelectEvent(VaultForgeTabSelectEvent parent) {
        super(parent);
    }

    @Override
    public VaultForgeTabSelectEvent createChild() {
        return new VaultForgeTabSelectEvent(this);
    }

    public Data invoke(VaultForgeContainer.Tab currentTab, VaultForgeContainer.Tab selectedTab, String hitId) {
        return invoke(new Data(currentTab, selectedTab, hitId));
    }

    public static final class Data {
        private final VaultForgeContainer.Tab currentTab;
        /**
         * Mutable so a listener can redirect the selection to a different tab, while currentTab
         * stays as passed in.
         */
        private VaultForgeContainer.Tab selectedTab;
        private final String hitId;
        /**
         * Starts false and cancelReason starts null, because the constructor sets neither; only a
         * listener changes them. Setting a reason does not itself cancel, and clearing the flag
         * does not clear the reason.
         */
        private boolean canceled;
        @Nullable
        private String cancelReason;

        public Data(VaultForgeContainer.Tab currentTab, VaultForgeContainer.Tab selectedTab, String hitId) {
            this.currentTab = currentTab;
            this.selectedTab = selectedTab;
            this.hitId = hitId;
        }

        public VaultForgeContainer.Tab getCurrentTab() {
            return currentTab;
        }

        public VaultForgeContainer.Tab getSelectedTab() {
            return selectedTab;
        }

        public void setSelectedTab(VaultForgeContainer.Tab selectedTab) {
            this.selectedTab = selectedTab;
        }

        public String getHitId() {
            return hitId;
        }

        public boolean isCanceled() {
            return canceled;
        }

        public void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }

        @Nullable
        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(@Nullable String cancelReason) {
            this.cancelReason = cancelReason;
        }
    }
}
