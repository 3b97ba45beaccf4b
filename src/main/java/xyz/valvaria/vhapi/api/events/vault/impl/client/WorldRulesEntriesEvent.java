/*
 * Client event that lets listeners add option entries to the world rules screen. invoke wraps the
 * WorldRules object and an entry list into Data. The add methods build ToggleEntry, CycleEntry or
 * SliderEntry objects from their arguments and append them straight into that same list, so the
 * caller's list holds every added entry once dispatch returns.
 */
package xyz.valvaria.vhapi.api.events.vault.impl.client;

import iskallia.vault.client.gui.screen.options.WorldRules;
import iskallia.vault.client.gui.screen.options.WorldRulesTab;
import iskallia.vault.client.gui.screen.options.entry.CycleEntry;
import iskallia.vault.client.gui.screen.options.entry.OptionEntry;
import iskallia.vault.client.gui.screen.options.entry.SliderEntry;
import iskallia.vault.client.gui.screen.options.entry.ToggleEntry;
import iskallia.vault.core.event.Event;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.DoubleFunction;
import java.util.function.Supplier;

public class WorldRulesEntriesEvent extends Event<WorldRulesEntriesEvent, WorldRulesEntriesEvent.Data> {
    public WorldRulesEntriesEvent() {
    }

    private WorldRulesEntriesEvent(WorldRulesEntriesEvent parent) {
        super(parent);
    }

    @Override
    public WorldRulesEntriesEvent createChild() {
        return new WorldRulesEntriesEvent(this);
    }


    public Data invoke(WorldRules rules, List<OptionEntry> entries) {
        return this.invoke(new Data(rules, entries));
    }

    public static final class Data {
        private final WorldRules rules;
        /**
         * Holds the caller's list itself, not a copy, so both getEntries and the add methods write
         * through to it; the list must therefore be mutable.
         */
        private final List<OptionEntry> entries;

        public Data(WorldRules rules, List<OptionEntry> entries) {
            this.rules = rules;
            this.entries = entries;
        }

        public WorldRules getRules() {
            return this.rules;
        }

        public List<OptionEntry> getEntries() {
            return this.entries;
        }

        public void addEntry(OptionEntry entry) {
            this.entries.add(entry);
        }

        /**
         * Returns the entry that was appended so the caller can keep a reference to it; entries
         * appear in the order the add methods are called.
         */
        public ToggleEntry addToggle(String id, WorldRulesTab tab, String section,
                                     String label, String description,
                                     BooleanSupplier getter, Consumer<Boolean> setter,
                                     boolean defaultValue) {
            ToggleEntry entry = new ToggleEntry(id, tab, section, label, description, getter, setter, defaultValue);
            this.entries.add(entry);
            return entry;
        }

        public <T> CycleEntry<T> addCycle(String id, WorldRulesTab tab, String section,
                                          String label, String description,
                                          List<CycleEntry.Choice<T>> choices,
                                          Supplier<T> getter, Consumer<T> setter, T defaultValue) {
            CycleEntry<T> entry = new CycleEntry<>(id, tab, section, label, description,
                    choices, getter, setter, defaultValue);
            this.entries.add(entry);
            return entry;
        }

        /**
         * Adapts integer callbacks to the slider. The getter is passed as a method reference, and
         * values coming back are rounded to the nearest whole number before reaching the setter,
         * so 4.5 becomes 5 and 4.49 becomes 4. The step is fixed at 1.0, and the arguments are
         * reordered so that format comes before defaultValue in the SliderEntry constructor.
         */
        public SliderEntry addSlider(String id, WorldRulesTab tab, String section,
                                     String label, String description,
                                     Supplier<Integer> getter, Consumer<Integer> setter,
                                     int min, int max, int defaultValue,
                                     DoubleFunction<String> format) {
            SliderEntry entry = new SliderEntry(id, tab, section, label, description,
                    getter::get, value -> setter.accept((int) Math.round(value)),
                    min, max, 1.0D, format, defaultValue);
            this.entries.add(entry);
            return entry;
        }
    }
}
