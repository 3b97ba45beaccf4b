// Stand-in for the base mod's FloatingItemRewardChallengeAction.
package iskallia.vault.core.vault.challenge.action;

import net.minecraft.world.item.ItemStack;

public class FloatingItemRewardChallengeAction extends ChallengeAction<FloatingItemRewardChallengeAction.Config> {
    public FloatingItemRewardChallengeAction(Config config) {
        super(config);
    }

    public static class Config extends ChallengeAction.Config {
        public ItemStack item;
        public String name;
        public int color1;
        public int color2;
    }
}
