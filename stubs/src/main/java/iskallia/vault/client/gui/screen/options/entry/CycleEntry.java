// Stand-in for the base mod's CycleEntry: an option that steps through choices.
package iskallia.vault.client.gui.screen.options.entry;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import iskallia.vault.client.gui.screen.options.WorldRulesTab;

public class CycleEntry<T> extends OptionEntry {
    private final List<Choice<T>> choices;
    private final Supplier<T> getter;
    private final Consumer<T> setter;
    private final T defaultValue;

    public CycleEntry(String id, WorldRulesTab tab, String section, String label, String description,
                      List<Choice<T>> choices, Supplier<T> getter, Consumer<T> setter, T defaultValue) {
        super(id, tab, section, label, description);
        this.choices = choices;
        this.getter = getter;
        this.setter = setter;
        this.defaultValue = defaultValue;
    }

    public record Choice<T>(T value, String label) {
    }
}
