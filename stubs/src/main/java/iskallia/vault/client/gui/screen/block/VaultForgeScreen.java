// Stand-in for the base mod's Vault Forge screen: its selected tab and status line; no rendering.
package iskallia.vault.client.gui.screen.block;

import javax.annotation.Nullable;

import iskallia.vault.container.VaultForgeContainer;

public class VaultForgeScreen {
    private VaultForgeContainer.Tab currentTab = VaultForgeContainer.Tab.GEAR;
    @Nullable
    private String status;

    /** A click on the tab button with the given id. */
    public void selectTab(VaultForgeContainer.Tab tab, String hitId) {
        this.currentTab = tab;
        this.status = null;
    }

    public VaultForgeContainer.Tab getCurrentTab() {
        return this.currentTab;
    }

    @Nullable
    public String getStatus() {
        return this.status;
    }
}
