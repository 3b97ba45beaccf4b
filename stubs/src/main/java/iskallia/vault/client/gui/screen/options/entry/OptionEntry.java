// Stand-in for the base mod's OptionEntry: one row of an options screen.
package iskallia.vault.client.gui.screen.options.entry;

import iskallia.vault.client.gui.screen.options.WorldRulesTab;

public abstract class OptionEntry {
    private final String id;
    private final WorldRulesTab tab;
    private final String section;
    private final String label;
    private final String description;

    protected OptionEntry(String id, WorldRulesTab tab, String section, String label, String description) {
        this.id = id;
        this.tab = tab;
        this.section = section;
        this.label = label;
        this.description = description;
    }

    public String getId() {
        return this.id;
    }
}
