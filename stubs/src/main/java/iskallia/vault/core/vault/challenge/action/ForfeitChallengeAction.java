// Stand-in for the base mod's ForfeitChallengeAction.
package iskallia.vault.core.vault.challenge.action;

public class ForfeitChallengeAction extends ChallengeAction<ForfeitChallengeAction.Config> {
    public ForfeitChallengeAction(Config config) {
        super(config);
    }

    public static class Config extends ChallengeAction.Config {
        private final boolean loot;

        public Config(boolean loot) {
            this.loot = loot;
        }
    }
}
