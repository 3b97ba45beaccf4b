// Stand-in for the base mod's AddMobsChallengeAction.
package iskallia.vault.core.vault.challenge.action;

import iskallia.vault.core.world.data.entity.PartialEntity;
import iskallia.vault.core.world.roll.IntRoll;

public class AddMobsChallengeAction extends ChallengeAction<AddMobsChallengeAction.Config> {
    public AddMobsChallengeAction(Config config) {
        super(config);
    }

    public static class Config extends ChallengeAction.Config {
        private String name;
        private PartialEntity entity;
        private String spawner;
        private IntRoll count;
    }
}
