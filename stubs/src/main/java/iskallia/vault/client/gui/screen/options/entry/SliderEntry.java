// Stand-in for the base mod's SliderEntry: a number option between a minimum and a maximum.
package iskallia.vault.client.gui.screen.options.entry;

import java.util.function.DoubleConsumer;
import java.util.function.DoubleFunction;
import java.util.function.DoubleSupplier;

import iskallia.vault.client.gui.screen.options.WorldRulesTab;

public class SliderEntry extends OptionEntry {
    private final DoubleSupplier getter;
    private final DoubleConsumer setter;
    private final double min;
    private final double max;
    private final double step;
    private final DoubleFunction<String> format;
    private final double defaultValue;

    public SliderEntry(String id, WorldRulesTab tab, String section, String label, String description,
                       DoubleSupplier getter, DoubleConsumer setter, double min, double max, double step,
                       DoubleFunction<String> format, double defaultValue) {
        super(id, tab, section, label, description);
        this.getter = getter;
        this.setter = setter;
        this.min = min;
        this.max = max;
        this.step = step;
        this.format = format;
        this.defaultValue = defaultValue;
    }

    /** A drag to a position: the value is kept between min and max. */
    public void setValue(double value) {
        this.setter.accept(Math.max(this.min, Math.min(this.max, value)));
    }
}
