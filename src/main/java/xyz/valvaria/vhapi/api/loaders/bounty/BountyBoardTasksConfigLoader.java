/*
 * Merges custom bounty task entries into the loaded base task list after the vault configs have
 * loaded. For each custom config, base tasks whose id matches a custom task are first collected
 * and then removed in one step, and afterwards all of that config's tasks are appended. The
 * removal is deferred so that baseTasks is not modified while it is being iterated.
 */
package xyz.valvaria.vhapi.api.loaders.bounty;

import iskallia.vault.config.bounty.BountyBoardTasksConfig;
import iskallia.vault.init.ModConfigs;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import xyz.valvaria.vhapi.api.events.VaultConfigEvent;
import xyz.valvaria.vhapi.api.loaders.lib.core.VaultConfigProcessor;
import xyz.valvaria.vhapi.mixin.accessors.BountyBoardTasksConfigAccessor;

public class BountyBoardTasksConfigLoader extends VaultConfigProcessor<BountyBoardTasksConfig> {
    public BountyBoardTasksConfigLoader() {
        super(new BountyBoardTasksConfig(), "bounty/tasks");
    }

    @Override
    public void afterConfigsLoad(VaultConfigEvent.End event) {
        List<BountyBoardTasksConfig.Entry> baseTasks =
            ((BountyBoardTasksConfigAccessor) ModConfigs.BOUNTY_BOARD_TASKS).vhapi$getTasks();

        // Each config's tasks join baseTasks before the next config is processed. So a later
        // custom config can replace tasks that an earlier custom config added.
        for (BountyBoardTasksConfig config : CUSTOM_CONFIGS.values()) {
            List<BountyBoardTasksConfig.Entry> customTasks =
                ((BountyBoardTasksConfigAccessor) config).vhapi$getTasks();

            // Custom tasks replace base tasks that share the same id
            Set<BountyBoardTasksConfig.Entry> entriesToRemove = new HashSet<>();
            for (BountyBoardTasksConfig.Entry entry : customTasks) {
                for (BountyBoardTasksConfig.Entry existingEntry : baseTasks) {
                    // A custom entry with a null id never matches anything and is simply appended.
                    if (entry.getId() != null && entry.getId().equals(existingEntry.getId())) {
                        entriesToRemove.add(existingEntry);
                    }
                }
            }

            baseTasks.removeAll(entriesToRemove);
            // Replacements move to the end of the list. For example, base [a, b, c] with a custom
            // b2 sharing b's id gives [a, c, b2].
            baseTasks.addAll(customTasks);
        }

        super.afterConfigsLoad(event);
    }
}
