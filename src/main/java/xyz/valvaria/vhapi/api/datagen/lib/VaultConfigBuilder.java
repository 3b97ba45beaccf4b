package xyz.valvaria.vhapi.api.datagen.lib;

import java.util.function.Supplier;

/**
 * Builds one base mod config: a fresh instance from the factory, filled in by configureConfig.
 */
public abstract class VaultConfigBuilder<T> {
    private final Supplier<T> factory;

    protected VaultConfigBuilder(Supplier<T> factory) {
        this.factory = factory;
    }

    protected abstract void configureConfig(T config);

    public T build() {
        T config = factory.get();
        configureConfig(config);
        return config;
    }
}
