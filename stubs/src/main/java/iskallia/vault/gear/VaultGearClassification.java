// Stand-in for the base mod's VaultGearClassification: how many modifiers a rarity gives.
package iskallia.vault.gear;

import java.util.function.Function;

public enum VaultGearClassification {
    ARMOR(rarity -> 1);

    private final Function<VaultGearRarity, Integer> modifierCount;

    VaultGearClassification(Function<VaultGearRarity, Integer> modifierCount) {
        this.modifierCount = modifierCount;
    }
}
