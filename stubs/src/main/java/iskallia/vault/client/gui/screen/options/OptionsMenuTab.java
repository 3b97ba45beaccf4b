// Stand-in for the base mod's OptionsMenuTab: a name and an icon.
package iskallia.vault.client.gui.screen.options;

import iskallia.vault.VaultMod;
import iskallia.vault.client.atlas.TextureAtlasRegion;

public enum OptionsMenuTab {
    GENERAL("General", new TextureAtlasRegion(VaultMod.id("gui/options/general")));

    private final String displayName;
    private final TextureAtlasRegion icon;

    OptionsMenuTab(String displayName, TextureAtlasRegion icon) {
        this.displayName = displayName;
        this.icon = icon;
    }
}
