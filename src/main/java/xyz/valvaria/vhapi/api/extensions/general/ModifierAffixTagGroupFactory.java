package xyz.valvaria.vhapi.api.extensions.general;

import iskallia.vault.config.gear.VaultGearTierConfig;
import iskallia.vault.gear.attribute.VaultGearModifier;
import iskallia.vault.gear.attribute.VaultGearModifier.AffixType;
import iskallia.vault.gear.data.VaultGearData;

import java.util.Objects;
import java.util.function.BiPredicate;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

import xyz.valvaria.vhapi.api.extensions.lib.IEnumFactory;

/**
 * Extends {@code ModifierAffixTagGroup} with API-defined groups.
 */
public class ModifierAffixTagGroupFactory implements IEnumFactory {

    public static final ModifierAffixTagGroupFactory INSTANCE = new ModifierAffixTagGroupFactory();

    private ModifierAffixTagGroupFactory() {
    }

    @Override
    public String getTargetEnumClassName() {
        return VaultGearTierConfig.ModifierAffixTagGroup.class.getName();
    }

    @Override
    public Object[] getFieldSpec() {
        // One (number, type) pair per value passed in create: the target AffixType first, then the
        // apply predicate.
        return new Object[]{
                0, AffixType.class,
                0, BiPredicate.class
        };
    }

    /** Applies modifiers to the standard {@code VaultGearData#addModifier(AffixType, mod)} path. */
    public static BiPredicate<VaultGearData, VaultGearModifier<?>> withTarget(AffixType type) {
        // Checked here so a null type fails when the predicate is built, not later inside the
        // lambda.
        Objects.requireNonNull(type, "type");
        // The predicate's result is whatever addModifier returns.
        return (data, mod) -> data.addModifier(type, mod);
    }

    /**
     * @param targetAffixType    metadata showing which {@link AffixType} this group normally represents,
     *                           or {@code null}.
     * @param applyFn            how to add a modifier of this group to a {@link VaultGearData}.
     * @param switchUsers        optional switch statements to patch.
     */
    public VaultGearTierConfig.ModifierAffixTagGroup create(String enumName, @Nullable AffixType targetAffixType,
                                                                                 BiPredicate<VaultGearData,VaultGearModifier<?>> applyFn,
                                                                                 Class<?>... switchUsers) {
        // Only applyFn is required. targetAffixType may be null and is passed through unchanged.
        Objects.requireNonNull(applyFn, "applyFn");
        // Order must match getFieldSpec: target type, then predicate.
        return appendConstant(enumName, new Object[]{
                targetAffixType,
                applyFn
        }, switchUsers);
    }

    /**
     * Register a new enum constant that adds modifiers using the {@link AffixType} shorthand method provided by {@link VaultGearData}
     * @param enumName the constant name registered
     * @param affixType an {@link AffixType}.
     * @param switchUsers optional switch statements to patch.
     */
    public VaultGearTierConfig.ModifierAffixTagGroup createForAffixType(String enumName, AffixType affixType,
                                                                                 Class<?>... switchUsers) {
        // The same AffixType serves as both the stored target and the type the predicate adds
        // with. A null affixType throws from withTarget before anything is registered.
        return create(enumName, affixType, withTarget(affixType), switchUsers);
    }

    /**
     * Mirrors {@link #create(String, AffixType, BiPredicate, Class[])} with a {@link net.minecraft.resources.ResourceLocation} id.
     */
    public VaultGearTierConfig.ModifierAffixTagGroup create(ResourceLocation enumId, @Nullable AffixType targetAffixType,
                                                                                 BiPredicate<VaultGearData, VaultGearModifier<?>> applyFn,
                                                                                 Class<?>... switchUsers) {
        return create(toInternalName(enumId), targetAffixType, applyFn, switchUsers);
    }

    /** See {@link #createForAffixType(String, AffixType, Class[])}. */
    public VaultGearTierConfig.ModifierAffixTagGroup createForAffixType(ResourceLocation enumId, AffixType affixType,
                                                                        Class<?>... switchUsers) {
        // The id becomes the constant name through toInternalName. The affixType is used
        // unchanged.
        return createForAffixType(toInternalName(enumId), affixType, switchUsers);
    }
}
