// Stand-in for the base mod's world rules screen: builds its option entries; no rendering.
package iskallia.vault.client.gui.screen.options;

import java.util.ArrayList;
import java.util.List;

import iskallia.vault.client.gui.screen.options.entry.OptionEntry;
import iskallia.vault.client.gui.screen.options.entry.ToggleEntry;

public class WorldRulesScreen {
    private final WorldRules rules;
    private final List<OptionEntry> entries;

    public WorldRulesScreen(WorldRules rules) {
        this.rules = rules;
        this.entries = buildEntries();
    }

    protected List<OptionEntry> buildEntries() {
        List<OptionEntry> entries = new ArrayList<>();
        entries.add(new ToggleEntry("loot_drops", WorldRulesTab.LOOT, "loot", "Loot drops", "Whether mobs drop loot",
                () -> this.rules.lootDrops, value -> this.rules.lootDrops = value, true));
        return entries;
    }

    public List<OptionEntry> getEntries() {
        return this.entries;
    }
}
