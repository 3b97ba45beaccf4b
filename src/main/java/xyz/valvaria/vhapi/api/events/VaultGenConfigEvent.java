package xyz.valvaria.vhapi.api.events;

/** Stages of the base mod's world generation config loading. */
public class VaultGenConfigEvent {
    /** The generation registries have been built. */
    public static class RegistriesBuilt extends VaultGenConfigEvent {
    }
}
