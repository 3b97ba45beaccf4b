// Stand-in for the base mod's ModConfigs: the configs vhapi merges into, loaded in register().
package iskallia.vault.init;

import iskallia.vault.config.VaultStashConfig;
import iskallia.vault.config.bounty.BountyBoardConfig;
import iskallia.vault.config.bounty.BountyBoardRewardsConfig;
import iskallia.vault.config.bounty.BountyBoardTasksConfig;
import iskallia.vault.config.greed.GreedTraderConfig;

public class ModConfigs {
    public static BountyBoardConfig BOUNTY_BOARD;
    public static BountyBoardRewardsConfig BOUNTY_BOARD_REWARDS;
    public static BountyBoardTasksConfig BOUNTY_BOARD_TASKS;
    public static VaultStashConfig VAULT_STASH;
    public static GreedTraderConfig GREED_TRADER;

    public static void register() {
        BOUNTY_BOARD = new BountyBoardConfig().readConfig();
        BOUNTY_BOARD_REWARDS = new BountyBoardRewardsConfig().readConfig();
        BOUNTY_BOARD_TASKS = new BountyBoardTasksConfig().readConfig();
        VAULT_STASH = new VaultStashConfig().readConfig();
        GREED_TRADER = new GreedTraderConfig().readConfig();
    }
}
