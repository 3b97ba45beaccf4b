package xyz.valvaria.vhapi.api.extensions.gear;

import iskallia.vault.gear.attribute.VaultGearModifier;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import xyz.valvaria.vhapi.api.extensions.lib.IEnumFactory;

/**
 * Builds extra VaultGearModifier.AffixCategory constants. Every overload ends in the String-name
 * create that takes a formatter and an optional icon.
 */
public class AffixCategoryFactory implements IEnumFactory {

    public static final AffixCategoryFactory INSTANCE = new AffixCategoryFactory();

    private AffixCategoryFactory() {
    }

    @Override
    public String getTargetEnumClassName() {
        return VaultGearModifier.AffixCategory.class.getName();
    }

    @Override
    public Object[] getFieldSpec() {
        // Field order is descriptor, formatter, overlay icon. The array passed to appendConstant
        // in create must keep this order.
        return new Object[] {
                0, String.class,
                0, Function.class,
                0, ResourceLocation.class
        };
    }

    /**
     * Create a new affix category.
     * @param name              the enum constant name for the category
     * @param descriptor        the descriptor of the category
     * @param modifierFormatter a function applied to the formatted modifier text; identity if null
     * @param overlayIcon       optional overlay icon resource location
     * @param switchUsers      classes which use this enum in a switch. This is used to auto generate additional branches
     *                         for this new constant.
     * @return            a new pseudo enum constant of AffixCategory
     */
    public VaultGearModifier.AffixCategory create(String name,
                                String descriptor,
                                Function<MutableComponent, MutableComponent> modifierFormatter,
                                @Nullable ResourceLocation overlayIcon,
                                Class<?>... switchUsers) {
        // A null formatter becomes identity, so the stored Function is never null. overlayIcon is
        // passed on as given and may be null.
        Function<MutableComponent, MutableComponent> formatter = modifierFormatter == null
                ? Function.identity()
                : modifierFormatter;

        // The generic result is checked against AffixCategory only at runtime. A constant of any
        // other class throws ClassCastException here.
        return this.appendConstant(name, new Object[] {
                descriptor,
                formatter,
                overlayIcon
        }, switchUsers);
    }

    /**
     * Create a new affix category with no formatter or overlay icon.
     * @param name             the enum constant name for the category
     * @param descriptor       the descriptor of the category
     * @param switchUsers      classes which use this enum in a switch. This is used to auto generate additional branches
     *                         for this new constant.
     * @return            a new pseudo enum constant of AffixCategory
     */
    public VaultGearModifier.AffixCategory create(String name,
                                String descriptor,
                                Class<?>... switchUsers) {
        // Passing identity and no icon gives the same result as passing null for both.
        return this.create(name, descriptor, Function.identity(), null, switchUsers);
    }

    /**
     * Create a new affix category.
     * @param name              id the enum constant name is derived from
     * @param descriptor        the descriptor of the category
     * @param modifierFormatter a function applied to the formatted modifier text; identity if null
     * @param overlayIcon       optional overlay icon resource location
     * @param switchUsers      classes which use this enum in a switch. This is used to auto generate additional branches
     *                         for this new constant.
     * @return            a new pseudo enum constant of AffixCategory
     */
    public VaultGearModifier.AffixCategory create(ResourceLocation name,
                                String descriptor,
                                Function<MutableComponent, MutableComponent> modifierFormatter,
                                @Nullable ResourceLocation overlayIcon,
                                Class<?>... switchUsers) {
        // toInternalName turns the id into the constant name. The String overload then applies the
        // null handling above.
        return this.create(this.toInternalName(name), descriptor, modifierFormatter, overlayIcon, switchUsers);
    }

    /**
     * Create a new affix category with no formatter or overlay icon.
     * @param name             id the enum constant name is derived from
     * @param descriptor       the descriptor of the category
     * @param switchUsers      classes which use this enum in a switch. This is used to auto generate additional branches
     *                         for this new constant.
     * @return            a new pseudo enum constant of AffixCategory
     */
    public VaultGearModifier.AffixCategory create(ResourceLocation name,
                                String descriptor,
                                Class<?>... switchUsers) {
        return this.create(this.toInternalName(name), descriptor, Function.identity(), null, switchUsers);
    }
}
