// Stand-in for the base mod's PlayerVanillaAttributeChallengeAction.
package iskallia.vault.core.vault.challenge.action;

public class PlayerVanillaAttributeChallengeAction extends VanillaAttributeChallengeAction {
}
