// Stand-in for the base mod's AddModifierChallengeAction.
package iskallia.vault.core.vault.challenge.action;

public class AddModifierChallengeAction extends ChallengeAction<AddModifierChallengeAction.Config> {
    public AddModifierChallengeAction(Config config) {
        super(config);
    }

    public static class Config extends ChallengeAction.Config {
        private String modifierId;
        private int time;
    }
}
