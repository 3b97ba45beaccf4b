/*
 * Casting a bounty task entry to this interface lets code set each of its fields one by one, with
 * field names Mixin infers from the setters.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.config.bounty.BountyBoardTasksConfig;
import iskallia.vault.gear.VaultGearRarity;
import iskallia.vault.task.Task;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Writes the fields of a bounty task. */
@Mixin(BountyBoardTasksConfig.Entry.class)
public interface BountyBoardTasksEntryAccessor {
    /**
     * The id is stored as a plain string.
     */
    @Accessor
    void setId(String id);

    @Accessor
    void setTitle(String title);

    @Accessor
    void setType(String type);

    /**
     * Kind is an enum from the base mod's tasks config.
     */
    @Accessor
    void setKind(BountyBoardTasksConfig.Kind kind);

    @Accessor
    void setNormalNumber(int normalNumber);

    /**
     * The highest rarity is given as a VaultGearRarity.
     */
    @Accessor
    void setMaxRarity(VaultGearRarity maxRarity);

    @Accessor
    void setWeight(float weight);

    /**
     * Minimum and maximum levels are separate int fields.
     */
    @Accessor
    void setMinLevel(int minLevel);

    @Accessor
    void setMaxLevel(int maxLevel);

    /**
     * Greed tier settings: an int minimum and a float growth per tier.
     */
    @Accessor
    void setMinGreedTier(int minGreedTier);

    @Accessor
    void setTargetGrowthPerGreedTier(float targetGrowthPerGreedTier);

    @Accessor
    void setFlavor(String flavor);

    @Accessor
    void setCardIcon(String cardIcon);

    /**
     * Effort is a plain int.
     */
    @Accessor
    void setEffort(int effort);

    /**
     * Writes the task object as a whole.
     */
    @Accessor
    void setTask(Task task);
}
