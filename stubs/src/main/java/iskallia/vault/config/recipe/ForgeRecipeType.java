// Stand-in for the base mod's ForgeRecipeType: a recipe constructor, its config, and a recipe getter.
package iskallia.vault.config.recipe;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import iskallia.vault.gear.crafting.recipe.VaultForgeRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public enum ForgeRecipeType {
    FOCUS(VaultForgeRecipe::new, ForgedFociRecipesConfig::new, () -> new ForgedFociRecipesConfig()::getRecipe);

    private final BiFunction<ResourceLocation, ItemStack, ? extends VaultForgeRecipe> recipeClassCtor;
    private final Supplier<? extends ForgeRecipesConfig<?, ?>> configSupplier;
    private final Supplier<Function<ResourceLocation, VaultForgeRecipe>> recipeGetter;

    ForgeRecipeType(BiFunction<ResourceLocation, ItemStack, ? extends VaultForgeRecipe> recipeClassCtor,
                    Supplier<? extends ForgeRecipesConfig<?, ?>> configSupplier,
                    Supplier<Function<ResourceLocation, VaultForgeRecipe>> recipeGetter) {
        this.recipeClassCtor = recipeClassCtor;
        this.configSupplier = configSupplier;
        this.recipeGetter = recipeGetter;
    }
}
