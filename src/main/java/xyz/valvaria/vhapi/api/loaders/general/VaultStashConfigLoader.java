/*
 * Folds each custom Vault Stash config in CUSTOM_CONFIGS into the live ModConfigs.VAULT_STASH
 * instance once configs finish loading. afterConfigsLoad goes through the custom configs in turn
 * and writes into the base through accessor mixins. ensureList supplies base lists that are
 * missing, and mergeLooksById does the replace-by-id step for looks. A single modified flag,
 * shared across all custom configs, decides whether the base config's onLoad runs once after all
 * merging and before the superclass hook.
 */
package xyz.valvaria.vhapi.api.loaders.general;

import iskallia.vault.config.VaultStashConfig;
import iskallia.vault.init.ModConfigs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import xyz.valvaria.vhapi.api.events.VaultConfigEvent;
import xyz.valvaria.vhapi.api.loaders.lib.core.VaultConfigProcessor;
import xyz.valvaria.vhapi.mixin.accessors.MixinConfigAccessor;
import xyz.valvaria.vhapi.mixin.accessors.VaultStashConfigAccessor;

/**
 * An api loader for Vault Stash.
 *
 * <p>
 * Merges: facetedFocus, logLines, logMergeSeconds (override when set),
 * categories (by id; override name/icon, union items/itemTags), ladders (append),
 * breakdowns (append/override by item), and looks (replace by id, append).
 * </p>
 */
public class VaultStashConfigLoader extends VaultConfigProcessor<VaultStashConfig> {

    public VaultStashConfigLoader() {
        super(new VaultStashConfig(), "vault_stash");
    }

    @Override
    public void afterConfigsLoad(VaultConfigEvent.End event) {
        // The live config is cast to its accessor mixin, so every setter call and list change
        // below alters the instance the game reads.
        VaultStashConfigAccessor base = (VaultStashConfigAccessor) ModConfigs.VAULT_STASH;
        boolean modified = false;

        // Custom configs are applied one after another, so for scalars and for category name or
        // icon, the last config that sets a value wins.
        for (VaultStashConfig config : CUSTOM_CONFIGS.values()) {
            VaultStashConfigAccessor custom = (VaultStashConfigAccessor) config;

            // Scalars
            if (custom.getFacetedFocus() != null) {
                base.setFacetedFocus(custom.getFacetedFocus());
                modified = true;
            }
            // A value of zero or below counts as unset, so a custom config with logLines 0 leaves
            // the base value as it was; logMergeSeconds follows the same rule.
            if (custom.getLogLines() > 0) {
                base.setLogLines(custom.getLogLines());
                modified = true;
            }
            if (custom.getLogMergeSeconds() > 0) {
                base.setLogMergeSeconds(custom.getLogMergeSeconds());
                modified = true;
            }

            // Categories: merge by id; union items & itemTags
            if (custom.getCategories() != null && !custom.getCategories().isEmpty()) {
                List<VaultStashConfig.Category> baseCats = ensureList(base.getCategories(), base::setCategories);
                // If the base holds two categories with the same id, the later one is indexed and
                // receives the merges.
                Map<String, VaultStashConfig.Category> byId = new HashMap<>();
                for (VaultStashConfig.Category c : baseCats) {
                    if (c != null && c.id != null) byId.put(c.id, c);
                }

                for (VaultStashConfig.Category c : custom.getCategories()) {
                    if (c == null || c.id == null) continue;

                    VaultStashConfig.Category target = byId.get(c.id);
                    // A new id is copied as given: a blank name is kept, and items and itemTags
                    // are copied without the null and duplicate filtering used for existing
                    // categories.
                    if (target == null) {
                        target = new VaultStashConfig.Category();
                        target.id = c.id;
                        target.name = c.name; // optional fields may be null
                        target.icon = c.icon;
                        if (c.items != null) target.items.addAll(c.items);
                        if (c.itemTags != null) target.itemTags.addAll(c.itemTags);
                        baseCats.add(target);
                        // Indexing the new category means a later entry with the same id, in this
                        // config or a following one, merges into it instead of adding a second
                        // category.
                        byId.put(target.id, target);
                    } else {
                        // Override name/icon when provided; union items & itemTags
                        if (c.name != null && !c.name.isBlank()) target.name = c.name;
                        if (c.icon != null) target.icon = c.icon;

                        if (c.items != null) {
                            for (Item it : c.items) {
                                if (it != null && !target.items.contains(it)) target.items.add(it);
                            }
                        }
                        if (c.itemTags != null) {
                            for (ResourceLocation t : c.itemTags) {
                                if (t != null && !target.itemTags.contains(t)) target.itemTags.add(t);
                            }
                        }
                    }
                }
                // The flag is set whenever the custom list is non-empty, even if every entry was
                // skipped for a null id.
                modified = true;
            }

            // Ladders: append
            if (custom.getLadders() != null && !custom.getLadders().isEmpty()) {
                List<VaultStashConfig.Ladder> baseLadders = ensureList(base.getLadders(), base::setLadders);
                // Ladders are appended with no identity check, so the same ladder in two custom
                // configs appears twice.
                baseLadders.addAll(custom.getLadders());
                modified = true;
            }

            // Breakdowns: add/override by target item
            if (custom.getBreakdowns() != null && !custom.getBreakdowns().isEmpty()) {
                List<VaultStashConfig.Breakdown> baseBd = ensureList(base.getBreakdowns(), base::setBreakdowns);

                // remove existing entries for any items we are overriding
                Map<Object, VaultStashConfig.Breakdown> incomingByItem = new HashMap<>();
                for (VaultStashConfig.Breakdown bd : custom.getBreakdowns()) {
                    if (bd != null && bd.item != null) incomingByItem.put(bd.item, bd);
                }
                baseBd.removeIf(existing -> existing != null && existing.item != null && incomingByItem.containsKey(existing.item));
                baseBd.addAll(custom.getBreakdowns());
                modified = true;
            }

            // Looks: replace entries with matching ids, then append
            if (custom.getLooks() != null) {
                VaultStashConfig.Looks baseLooks = base.getLooks();
                // An empty Looks is created when the base has none, so the merges below have a
                // target.
                if (baseLooks == null) {
                    baseLooks = new VaultStashConfig.Looks();
                    base.setLooks(baseLooks);
                }
                mergeLooksById(baseLooks.models, custom.getLooks().models);
                mergeLooksById(baseLooks.particles, custom.getLooks().particles);
                modified = true;
            }
        }

        // onLoad is invoked with null only once per event, after every custom config is merged,
        // and is skipped when nothing was merged.
        if (modified) {
            ((MixinConfigAccessor) ModConfigs.VAULT_STASH).invokeOnLoad(null);
        }

        super.afterConfigsLoad(event);
    }

    /**
     * Returns the list when present; otherwise a new list is passed to the setter first, so later
     * additions land in the base config and not in a detached list.
     */
    private static <T> List<T> ensureList(@Nullable List<T> list, Consumer<List<T>> setter) {
        if (list == null) {
            list = new ArrayList<>();
            setter.accept(list);
        }
        return list;
    }

    /**
     * For example, target [a, b] and incoming [b2, c] give [a, b2, c]: matching ids are removed,
     * then all incoming looks are appended in their order.
     */
    private static void mergeLooksById(List<VaultStashConfig.Look> targetList, @Nullable List<VaultStashConfig.Look> incomingList) {
        if (incomingList == null || incomingList.isEmpty()) return;

        // Build a map of incoming by id
        Map<String, VaultStashConfig.Look> incomingById = new HashMap<>();
        for (VaultStashConfig.Look look : incomingList) {
            if (look != null && look.id != null) {
                incomingById.put(look.id, look);
            }
        }

        // Remove existing entries that we are going to override
        targetList.removeIf(existing -> existing != null && existing.id != null && incomingById.containsKey(existing.id));

        // Append all incoming entries
        targetList.addAll(incomingList);
    }
}
