// Stand-in for the base mod's VaultForgeContainer: its tabs.
package iskallia.vault.container;

public class VaultForgeContainer {
    public enum Tab {
        GEAR,
        TOOLS
    }
}
