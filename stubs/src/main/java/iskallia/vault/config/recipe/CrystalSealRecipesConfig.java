// Stand-in for the base mod's CrystalSealRecipesConfig.
package iskallia.vault.config.recipe;

import iskallia.vault.config.entry.recipe.ConfigCrystalSealRecipe;
import iskallia.vault.gear.crafting.recipe.VaultForgeRecipe;

public class CrystalSealRecipesConfig extends ForgeRecipesConfig<ConfigCrystalSealRecipe, VaultForgeRecipe> {
    @Override
    public String getName() {
        return "vault_recipes/crystal_seal";
    }
}
