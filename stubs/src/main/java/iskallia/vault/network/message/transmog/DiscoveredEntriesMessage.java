// Stand-in for the base mod's DiscoveredEntriesMessage: the kinds of discovered entries.
package iskallia.vault.network.message.transmog;

public class DiscoveredEntriesMessage {
    public enum Type {
        MODELS,
        TRINKETS
    }
}
