// Stand-in for the base mod's ChallengeAction: an action with its config.
package iskallia.vault.core.vault.challenge.action;

public abstract class ChallengeAction<C extends ChallengeAction.Config> {
    private C config;

    protected ChallengeAction() {
    }

    protected ChallengeAction(C config) {
        this.config = config;
    }

    public static class Config {
        public int textColor;

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }
    }
}
