/*
 * Casting an antique's info object to this interface lets code set its name, subtext, reward
 * description and required count.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.config.AntiquesConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Writes an antique's texts and required count. */
@Mixin(AntiquesConfig.Info.class)
public interface AntiquesConfigInfoAccessor {
    /**
     * Each field is named explicitly since the prefixed method names cannot be inferred.
     */
    @Accessor("name")
    void vhapi$setName(String name);

    @Accessor("subtext")
    void vhapi$setSubtext(String subtext);

    @Accessor("rewardDescription")
    void vhapi$setRewardDescription(String rewardDescription);

    /**
     * The required count is a primitive int.
     */
    @Accessor("requiredCount")
    void vhapi$setRequiredCount(int requiredCount);
}
