/*
 * Exposes setters for the five discovery maps of a CustomisationDiscoveryConfig. A caller casts
 * the loaded config to this interface and swaps in whole maps, keyed by string id or, for gear
 * models, by resource location.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.config.customisation.CustomisationDiscovery;
import iskallia.vault.config.customisation.CustomisationDiscoveryConfig;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Writes the customisation discoveries. */
@Mixin(CustomisationDiscoveryConfig.class)
public interface CustomisationDiscoveryConfigAccessor {
    /**
     * Each setter replaces the field's map reference, and Mixin finds the field from the name
     * after set.
     */
    @Accessor
    void setPrefixes(Map<String, CustomisationDiscovery> prefixes);

    @Accessor
    void setSuffixes(Map<String, CustomisationDiscovery> suffixes);

    @Accessor
    void setEmblems(Map<String, CustomisationDiscovery> emblems);

    @Accessor
    void setTrails(Map<String, CustomisationDiscovery> trails);

    @Accessor
    void setGearModels(Map<ResourceLocation, CustomisationDiscovery> gearModels);
}
