// Stand-in for the base mod's VaultGearTierConfig: its affix tag groups.
package iskallia.vault.config.gear;

import java.util.function.BiPredicate;

import iskallia.vault.gear.attribute.VaultGearModifier;
import iskallia.vault.gear.data.VaultGearData;

public class VaultGearTierConfig {
    public enum ModifierAffixTagGroup {
        PREFIX(VaultGearModifier.AffixType.PREFIX, (data, modifier) -> data.addModifier(VaultGearModifier.AffixType.PREFIX, modifier));

        private final VaultGearModifier.AffixType targetAffixType;
        private final BiPredicate<VaultGearData, VaultGearModifier<?>> applyFn;

        ModifierAffixTagGroup(VaultGearModifier.AffixType targetAffixType, BiPredicate<VaultGearData, VaultGearModifier<?>> applyFn) {
            this.targetAffixType = targetAffixType;
            this.applyFn = applyFn;
        }
    }
}
