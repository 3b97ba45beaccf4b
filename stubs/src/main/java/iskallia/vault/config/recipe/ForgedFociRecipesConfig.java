// Stand-in for the base mod's ForgedFociRecipesConfig.
package iskallia.vault.config.recipe;

import iskallia.vault.config.entry.recipe.ConfigFocusRecipe;
import iskallia.vault.gear.crafting.recipe.VaultForgeRecipe;

public class ForgedFociRecipesConfig extends ForgeRecipesConfig<ConfigFocusRecipe, VaultForgeRecipe> {
    @Override
    public String getName() {
        return "vault_recipes/forged_foci";
    }
}
