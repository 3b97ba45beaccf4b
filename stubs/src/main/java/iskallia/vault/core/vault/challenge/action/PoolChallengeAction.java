// Stand-in for the base mod's PoolChallengeAction.
package iskallia.vault.core.vault.challenge.action;

import java.util.ArrayList;
import java.util.List;

import iskallia.vault.core.util.WeightedList;

public class PoolChallengeAction extends ChallengeAction<PoolChallengeAction.Config> {
    private PoolChallengeAction(Config config) {
        super(config);
    }

    public static class Config extends ChallengeAction.Config {
        public List<LevelPool> pools = new ArrayList<>();

        public static class LevelPool {
            private int level;
            public WeightedList<ChallengeAction<?>> pool = new WeightedList<>();
        }
    }
}
