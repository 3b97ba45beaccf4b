// Stand-in for the base mod's ReferenceChallengeAction.
package iskallia.vault.core.vault.challenge.action;

public class ReferenceChallengeAction extends ChallengeAction<ReferenceChallengeAction.Config> {
    private ReferenceChallengeAction(Config config) {
        super(config);
    }

    public static class Config extends ChallengeAction.Config {
        private final String target;

        public Config(String target) {
            this.target = target;
        }
    }
}
