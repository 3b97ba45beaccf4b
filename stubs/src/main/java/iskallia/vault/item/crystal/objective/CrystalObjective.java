// Stand-in for the base mod's CrystalObjective: the objective a crystal sets.
package iskallia.vault.item.crystal.objective;

public class CrystalObjective {
}
