// Stand-in for the base mod's DoubleChallengeAction.
package iskallia.vault.core.vault.challenge.action;

public class DoubleChallengeAction extends ChallengeAction<DoubleChallengeAction.Config> {
    public DoubleChallengeAction(Config config) {
        super(config);
    }

    public static class Config extends ChallengeAction.Config {
    }
}
