// Stand-in for the base mod's BountyBoardTasksConfig.
package iskallia.vault.config.bounty;

import java.util.ArrayList;
import java.util.List;

import iskallia.vault.config.Config;
import iskallia.vault.gear.VaultGearRarity;
import iskallia.vault.task.Task;

public class BountyBoardTasksConfig extends Config {
    private List<Entry> tasks = new ArrayList<>();

    @Override
    public String getName() {
        return "bounty/tasks";
    }

    @Override
    protected void reset() {
        this.tasks = new ArrayList<>();
    }

    public enum Kind {
        KILL,
        COLLECT
    }

    public static class Entry {
        private String id;
        private String title;
        private String type;
        private Kind kind;
        private int normalNumber;
        private VaultGearRarity maxRarity;
        private float weight;
        private int minLevel;
        private int maxLevel;
        private int minGreedTier;
        private float targetGrowthPerGreedTier;
        private String flavor;
        private String cardIcon;
        private int effort;
        private Task task;

        public String getId() {
            return this.id;
        }
    }
}
