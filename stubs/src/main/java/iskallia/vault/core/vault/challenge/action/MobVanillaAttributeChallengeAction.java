// Stand-in for the base mod's MobVanillaAttributeChallengeAction.
package iskallia.vault.core.vault.challenge.action;

public class MobVanillaAttributeChallengeAction extends VanillaAttributeChallengeAction {
}
