// Stand-in for the base mod's TileRewardChallengeAction.
package iskallia.vault.core.vault.challenge.action;

import iskallia.vault.core.world.data.tile.PartialTile;

public class TileRewardChallengeAction extends ChallengeAction<TileRewardChallengeAction.Config> {
    public TileRewardChallengeAction(Config config) {
        super(config);
    }

    public static class Config extends ChallengeAction.Config {
        public PartialTile tile;
        public int count;
        public String name;
    }
}
