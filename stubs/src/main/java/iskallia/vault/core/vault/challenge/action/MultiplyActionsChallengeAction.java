// Stand-in for the base mod's MultiplyActionsChallengeAction.
package iskallia.vault.core.vault.challenge.action;

public class MultiplyActionsChallengeAction extends ChallengeAction<MultiplyActionsChallengeAction.Config> {
    public MultiplyActionsChallengeAction(Config config) {
        super(config);
    }

    public static class Config extends ChallengeAction.Config {
        private String name;
    }
}
