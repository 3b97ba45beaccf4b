// Stand-in for the base mod's GroupChallengeAction.
package iskallia.vault.core.vault.challenge.action;

import java.util.LinkedHashMap;
import java.util.Map;

import iskallia.vault.core.world.roll.IntRoll;

public class GroupChallengeAction extends ChallengeAction<GroupChallengeAction.Config> {
    private GroupChallengeAction(Config config) {
        super(config);
    }

    public static class Config extends ChallengeAction.Config {
        private Map<ChallengeAction<?>, IntRoll> children = new LinkedHashMap<>();
    }
}
