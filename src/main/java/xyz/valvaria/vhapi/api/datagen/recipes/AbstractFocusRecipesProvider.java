/*
 * Builds forged focus recipe config data for one mod under the vault_recipes/forged_foci path. The
 * base provider gets a factory for Builder; each Builder gathers focus recipes through chained
 * addFocus calls and adds them to a ForgedFociRecipesConfig in configureConfig.
 */
package xyz.valvaria.vhapi.api.datagen.recipes;

import iskallia.vault.config.entry.ItemEntry;
import iskallia.vault.config.entry.recipe.ConfigFocusRecipe;
import iskallia.vault.config.recipe.ForgedFociRecipesConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.data.DataGenerator;
import net.minecraft.world.item.ItemStack;

import xyz.valvaria.vhapi.api.datagen.AbstractVaultConfigDataProvider;
import xyz.valvaria.vhapi.api.datagen.lib.BasicListBuilder;
import xyz.valvaria.vhapi.api.datagen.lib.VaultConfigBuilder;

public abstract class AbstractFocusRecipesProvider extends AbstractVaultConfigDataProvider<AbstractFocusRecipesProvider.Builder> {
    protected AbstractFocusRecipesProvider(DataGenerator generator, String modid) {
        super(generator, modid, "vault_recipes/forged_foci", Builder::new);
    }

    @Override
    public String m_6055_() {
        return this.modid + " Forged Foci Recipes Data Provider";
    }

    public static class Builder extends VaultConfigBuilder<ForgedFociRecipesConfig> {
        private final List<ConfigFocusRecipe> recipes = new ArrayList<>();

        public Builder() {
            super(ForgedFociRecipesConfig::new);
        }

        /**
         * Runs the consumer on a new list builder, then adds each entry's ItemStack to the recipe
         * as an input, keeping the consumer's order; the recipe is stored only after all inputs
         * are added.
         */
        public Builder addFocus(ItemStack focus, Consumer<BasicListBuilder<ItemEntry>> ingredientConsumer) {
            BasicListBuilder<ItemEntry> builder = new BasicListBuilder<>();

            ingredientConsumer.accept(builder);
            ConfigFocusRecipe recipe = new ConfigFocusRecipe(focus);
            builder.build().forEach(itemEntry -> recipe.addInput(itemEntry.createItemStack()));
            this.recipes.add(recipe);
            return this;
        }

        @Override
        public void configureConfig(ForgedFociRecipesConfig config) {
            // Adds the stored recipes after any the config already lists.
            config.getConfigRecipes().addAll(this.recipes);
        }

    }
}
