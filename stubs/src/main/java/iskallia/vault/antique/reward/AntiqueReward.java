// Stand-in for the base mod's AntiqueReward: what a redeemed antique gives.
package iskallia.vault.antique.reward;

public class AntiqueReward {
}
