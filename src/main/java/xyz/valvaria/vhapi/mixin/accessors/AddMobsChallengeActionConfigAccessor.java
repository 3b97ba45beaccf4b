/*
 * Casting an add-mobs challenge action config to this interface lets code set its name, entity,
 * spawner and count fields.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.core.vault.challenge.action.AddMobsChallengeAction;
import iskallia.vault.core.world.data.entity.PartialEntity;
import iskallia.vault.core.world.roll.IntRoll;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Writes the mobs an add-mobs action spawns. */
@Mixin(AddMobsChallengeAction.Config.class)
public interface AddMobsChallengeActionConfigAccessor {
    /**
     * Mixin infers the field name from the setter name, here "name".
     */
    @Accessor
    void setName(String name);

    @Accessor
    void setEntity(PartialEntity entity);

    @Accessor
    void setSpawner(String spawner);

    /**
     * The count is an IntRoll, not a plain int.
     */
    @Accessor
    void setCount(IntRoll count);
}
