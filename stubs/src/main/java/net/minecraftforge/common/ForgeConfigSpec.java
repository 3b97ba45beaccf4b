// Stand-in for Forge's ForgeConfigSpec: values read before the spec is loaded throw.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    private boolean loaded;

    /** Called by the host once the config file is read. */
    public void load() {
        this.loaded = true;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return new ConfigValue<>(this.spec, defaultValue);
        }

        public ForgeConfigSpec build() {
            return this.spec;
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private T value;

        ConfigValue(ForgeConfigSpec spec, T value) {
            this.spec = spec;
            this.value = value;
        }

        public T get() {
            if (!this.spec.loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            return this.value;
        }

        public void set(T value) {
            this.value = value;
        }
    }
}
