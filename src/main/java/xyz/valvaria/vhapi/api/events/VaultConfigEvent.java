package xyz.valvaria.vhapi.api.events;

/** Stages of the base mod's config loading. */
public class VaultConfigEvent {
    /** Every config has been read. */
    public static class End extends VaultConfigEvent {
    }
}
