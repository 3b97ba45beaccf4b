// Stand-in for the base mod's AntiqueCondition: when an antique can drop.
package iskallia.vault.antique.condition;

public class AntiqueCondition {
}
