// Stand-in for the base mod's WorldRulesTab: a tab of the world rules screen.
package iskallia.vault.client.gui.screen.options;

import iskallia.vault.VaultMod;
import iskallia.vault.client.atlas.TextureAtlasRegion;

public enum WorldRulesTab {
    LOOT("Loot", new TextureAtlasRegion(VaultMod.id("gui/world_rules/loot")));

    private final String name;
    private final TextureAtlasRegion icon;

    WorldRulesTab(String name, TextureAtlasRegion icon) {
        this.name = name;
        this.icon = icon;
    }
}
