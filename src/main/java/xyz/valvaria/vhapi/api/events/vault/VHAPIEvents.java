package xyz.valvaria.vhapi.api.events.vault;

import xyz.valvaria.vhapi.api.events.vault.impl.client.SocketRefusalEvent;
import xyz.valvaria.vhapi.api.events.vault.impl.client.VaultForgeTabSelectEvent;
import xyz.valvaria.vhapi.api.events.vault.impl.client.WorldRulesEntriesEvent;

/** The event instances listeners register on; vhapi's mixins invoke them where the base mod acts. */
public final class VHAPIEvents {
    public static final SocketRefusalEvent SOCKET_REFUSAL = new SocketRefusalEvent();
    public static final VaultForgeTabSelectEvent VAULT_FORGE_TAB_SELECT = new VaultForgeTabSelectEvent();
    public static final WorldRulesEntriesEvent WORLD_RULES_ENTRIES = new WorldRulesEntriesEvent();

    private VHAPIEvents() {
    }
}
