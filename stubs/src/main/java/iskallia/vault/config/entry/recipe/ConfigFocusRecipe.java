// Stand-in for the base mod's forged focus recipe entry.
package iskallia.vault.config.entry.recipe;

import net.minecraft.world.item.ItemStack;

public class ConfigFocusRecipe extends ConfigForgeRecipe {
    public ConfigFocusRecipe(ItemStack focus) {
        super(focus);
    }
}
