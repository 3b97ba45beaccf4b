// Stand-in for the base mod's ToggleEntry: an on/off option.
package iskallia.vault.client.gui.screen.options.entry;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import iskallia.vault.client.gui.screen.options.WorldRulesTab;

public class ToggleEntry extends OptionEntry {
    private final BooleanSupplier getter;
    private final Consumer<Boolean> setter;
    private final boolean defaultValue;

    public ToggleEntry(String id, WorldRulesTab tab, String section, String label, String description,
                       BooleanSupplier getter, Consumer<Boolean> setter, boolean defaultValue) {
        super(id, tab, section, label, description);
        this.getter = getter;
        this.setter = setter;
        this.defaultValue = defaultValue;
    }
}
