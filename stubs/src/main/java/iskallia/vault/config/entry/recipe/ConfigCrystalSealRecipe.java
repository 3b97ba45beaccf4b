// Stand-in for the base mod's crystal seal recipe entry.
package iskallia.vault.config.entry.recipe;

import net.minecraft.world.item.ItemStack;

public class ConfigCrystalSealRecipe extends ConfigForgeRecipe {
    private final int unlockLevel;
    private final int unlockGreedTier;

    public ConfigCrystalSealRecipe(ItemStack seal, int unlockLevel, int unlockGreedTier) {
        super(seal);
        this.unlockLevel = unlockLevel;
        this.unlockGreedTier = unlockGreedTier;
    }
}
