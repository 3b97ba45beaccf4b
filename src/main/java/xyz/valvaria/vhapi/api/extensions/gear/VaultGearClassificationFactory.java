package xyz.valvaria.vhapi.api.extensions.gear;

import iskallia.vault.gear.VaultGearClassification;
import iskallia.vault.gear.VaultGearRarity;

import java.util.Objects;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

import xyz.valvaria.vhapi.api.extensions.lib.IEnumFactory;

/**
 * Builds extra VaultGearClassification constants. The only field set is the modifier-count
 * function.
 */
public class VaultGearClassificationFactory implements IEnumFactory {

    public static final VaultGearClassificationFactory INSTANCE = new VaultGearClassificationFactory();

    private VaultGearClassificationFactory() {
    }

    @Override
    public String getTargetEnumClassName() {
        return VaultGearClassification.class.getName();
    }

    @Override
    public Object[] getFieldSpec() {
        return new Object[] {
                0, Function.class
        };
    }

    /**
     * Create a new VaultGearClassification.
     * @param identifier              the enum constant name for the classification
     * @param modifierCountFunction   function which computes the number of modifiers for the
     *                                given VaultGearRarity; must not be null
     * @param switchUsers classes which use this enum in a switch. This is used to auto generate additional branches
     *                    for this new constant.
     * @return a new pseudo enum constant of VaultGearClassification
     */
    public VaultGearClassification create(String identifier,
                                Function<VaultGearRarity, Integer> modifierCountFunction,
                                Class<?>... switchUsers) {

        // The null check runs before appendConstant, so a null function throws
        // NullPointerException and no constant is created.
        Objects.requireNonNull(modifierCountFunction, "modifierCountFn");

        return this.appendConstant(identifier, new Object[] {
                modifierCountFunction
        }, switchUsers);
    }

    /**
     * Create a new VaultGearClassification.
     * @param identifier              id the enum constant name is derived from
     * @param modifierCountFunction   function which computes the number of modifiers for the
     *                                given VaultGearRarity; must not be null
     * @param switchUsers classes which use this enum in a switch. This is used to auto generate additional branches
     *                    for this new constant.
     * @return a new pseudo enum constant of VaultGearClassification
     */
    public VaultGearClassification create(ResourceLocation identifier,
                                Function<VaultGearRarity, Integer> modifierCountFunction,
                                Class<?>... switchUsers) {

        // The constant name comes from toInternalName, and the null check in the String overload
        // still applies.
        return this.create(this.toInternalName(identifier), modifierCountFunction, switchUsers);
    }
}
