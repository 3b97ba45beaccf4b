/*
 * Casting an antiques entry to this interface lets code replace its info, reward and condition
 * objects.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.antique.condition.AntiqueCondition;
import iskallia.vault.antique.reward.AntiqueReward;
import iskallia.vault.config.AntiquesConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Writes an antique entry's info, reward and condition. */
@Mixin(AntiquesConfig.Entry.class)
public interface AntiquesConfigEntryAccessor {
    /**
     * Each accessor names its field explicitly because the prefixed method names cannot be mapped
     * to fields by inference.
     */
    @Accessor("info")
    void vhapi$setInfo(AntiquesConfig.Info info);

    @Accessor("reward")
    void vhapi$setReward(AntiqueReward reward);

    /**
     * Writes the condition object as a whole.
     */
    @Accessor("condition")
    void vhapi$setCondition(AntiqueCondition condition);
}
