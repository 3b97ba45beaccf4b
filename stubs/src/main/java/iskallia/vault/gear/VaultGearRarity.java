// Stand-in for the base mod's VaultGearRarity: a colour, then modifier counts per gear kind.
package iskallia.vault.gear;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.TextColor;

public enum VaultGearRarity {
    COMMON(TextColor.m_131270_(ChatFormatting.GREEN), 1, 1, 1, 1, 1, 1, 1, 1, 1),
    EPIC(TextColor.m_131270_(ChatFormatting.GOLD), 3, 3, 3, 3, 3, 3, 3, 3, 3);

    private final TextColor color;
    private final int armorModifierCount;
    private final int weaponModifierCount;
    private final int idolModifierCount;
    private final int shieldModifierCount;
    private final int jewelModifierCount;
    private final int magnetModifierCount;
    private final int wandModifierCount;
    private final int focusModifierCount;
    private final int voidStoneModifierCount;

    VaultGearRarity(TextColor color, int armorModifierCount, int weaponModifierCount, int idolModifierCount,
                    int shieldModifierCount, int jewelModifierCount, int magnetModifierCount,
                    int wandModifierCount, int focusModifierCount, int voidStoneModifierCount) {
        this.color = color;
        this.armorModifierCount = armorModifierCount;
        this.weaponModifierCount = weaponModifierCount;
        this.idolModifierCount = idolModifierCount;
        this.shieldModifierCount = shieldModifierCount;
        this.jewelModifierCount = jewelModifierCount;
        this.magnetModifierCount = magnetModifierCount;
        this.wandModifierCount = wandModifierCount;
        this.focusModifierCount = focusModifierCount;
        this.voidStoneModifierCount = voidStoneModifierCount;
    }
}
