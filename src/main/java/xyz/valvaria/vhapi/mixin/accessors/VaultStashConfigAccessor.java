/*
 * Pairs a getter and a setter for the stash config's faceted focus item, its two log settings, its
 * category, ladder and breakdown lists and its looks. Merge code can read a loaded value and write
 * a combined one back through them.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.config.VaultStashConfig;

import java.util.List;

import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads and writes the vault stash settings. */
@Mixin(VaultStashConfig.class)
public interface VaultStashConfigAccessor {
    @Accessor
    Item getFacetedFocus();

    @Accessor
    void setFacetedFocus(Item facetedFocus);

    /**
     * The log settings are primitive ints, so these getters cannot return null.
     */
    @Accessor
    int getLogLines();

    @Accessor
    void setLogLines(int logLines);

    @Accessor
    int getLogMergeSeconds();

    @Accessor
    void setLogMergeSeconds(int logMergeSeconds);

    /**
     * Each list getter returns the config's own list; ConfigPipelineTest reads the merged
     * categories, ladders and breakdowns through these.
     */
    @Accessor
    List<VaultStashConfig.Category> getCategories();

    @Accessor
    void setCategories(List<VaultStashConfig.Category> categories);

    @Accessor
    List<VaultStashConfig.Ladder> getLadders();

    @Accessor
    void setLadders(List<VaultStashConfig.Ladder> ladders);

    @Accessor
    List<VaultStashConfig.Breakdown> getBreakdowns();

    @Accessor
    void setBreakdowns(List<VaultStashConfig.Breakdown> breakdowns);

    @Accessor
    VaultStashConfig.Looks getLooks();

    @Accessor
    void setLooks(VaultStashConfig.Looks looks);
}
