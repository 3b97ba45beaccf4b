// Stand-in for the base mod's ForgeRecipesConfig: config recipes, found as recipes by the id of
// their output item.
package iskallia.vault.config.recipe;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import iskallia.vault.config.Config;
import iskallia.vault.config.entry.recipe.ConfigForgeRecipe;
import iskallia.vault.gear.crafting.recipe.VaultForgeRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class ForgeRecipesConfig<C extends ConfigForgeRecipe, R extends VaultForgeRecipe> extends Config {
    private List<C> configRecipes = new ArrayList<>();

    @Override
    protected void reset() {
        this.configRecipes = new ArrayList<>();
    }

    public List<C> getConfigRecipes() {
        return this.configRecipes;
    }

    @Nullable
    public VaultForgeRecipe getRecipe(ResourceLocation id) {
        for (C recipe : this.configRecipes) {
            if (id.equals(ForgeRegistries.ITEMS.getKey(recipe.getOutput().m_41720_()))) {
                return new VaultForgeRecipe(id, recipe.getOutput().m_41777_());
            }
        }
        return null;
    }
}
