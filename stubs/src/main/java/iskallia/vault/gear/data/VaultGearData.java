// Stand-in for the base mod's VaultGearData: the modifiers of a gear piece by affix type.
package iskallia.vault.gear.data;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import iskallia.vault.gear.attribute.VaultGearModifier;

public class VaultGearData {
    private final Map<VaultGearModifier.AffixType, List<VaultGearModifier<?>>> modifiers = new EnumMap<>(VaultGearModifier.AffixType.class);

    public boolean addModifier(VaultGearModifier.AffixType type, VaultGearModifier<?> modifier) {
        return this.modifiers.computeIfAbsent(type, t -> new ArrayList<>()).add(modifier);
    }

    public List<VaultGearModifier<?>> getModifiers(VaultGearModifier.AffixType type) {
        return this.modifiers.getOrDefault(type, List.of());
    }
}
