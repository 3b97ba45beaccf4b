/*
 * Casting a BountyBoardTasksConfig to this interface lets code read or replace its task list.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.config.bounty.BountyBoardTasksConfig;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads and writes the bounty tasks. */
@Mixin(BountyBoardTasksConfig.class)
public interface BountyBoardTasksConfigAccessor {
    /**
     * Returns the config's own list object; the field is named explicitly because of the prefix.
     */
    @Accessor("tasks")
    List<BountyBoardTasksConfig.Entry> vhapi$getTasks();

    @Accessor("tasks")
    void vhapi$setTasks(List<BountyBoardTasksConfig.Entry> tasks);
}
