// Stand-in for the base mod's WorldRules: the rules of a world.
package iskallia.vault.client.gui.screen.options;

public class WorldRules {
    public boolean lootDrops = true;
}
