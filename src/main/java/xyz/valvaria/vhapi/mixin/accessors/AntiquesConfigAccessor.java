/*
 * Casting an AntiquesConfig to this interface lets code replace its whole antiques map.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import iskallia.vault.config.AntiquesConfig;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Writes the antiques of an AntiquesConfig. */
@Mixin(AntiquesConfig.class)
public interface AntiquesConfigAccessor {
    /**
     * The field is named explicitly because the prefixed method name does not follow the setter
     * pattern Mixin infers from.
     */
    @Accessor("antiques")
    void vhapi$setAntiques(Map<ResourceLocation, AntiquesConfig.Entry> antiques);
}
