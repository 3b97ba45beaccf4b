// Stand-in for the base mod's CustomisationDiscovery: where a customisation is discovered.
package iskallia.vault.config.customisation;

public class CustomisationDiscovery {
    private final String source;

    public CustomisationDiscovery(String source) {
        this.source = source;
    }
}
