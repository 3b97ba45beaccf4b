/*
 * Builds crystal seal recipe config data for one mod, written under the vault_recipes/crystal_seal
 * path. The constructor hands the base provider a factory for Builder. Each Builder gathers
 * recipes through chained addSeal calls, then copies them into a CrystalSealRecipesConfig when
 * configureConfig runs.
 */
package xyz.valvaria.vhapi.api.datagen.recipes;

import iskallia.vault.config.AugmentStationConfig;
import iskallia.vault.config.entry.ItemEntry;
import iskallia.vault.config.entry.recipe.ConfigCrystalSealRecipe;
import iskallia.vault.config.recipe.CrystalSealRecipesConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.data.DataGenerator;
import net.minecraft.world.item.ItemStack;

import xyz.valvaria.vhapi.api.datagen.AbstractVaultConfigDataProvider;
import xyz.valvaria.vhapi.api.datagen.lib.BasicListBuilder;
import xyz.valvaria.vhapi.api.datagen.lib.VaultConfigBuilder;

public abstract class AbstractCrystalSealRecipesProvider extends AbstractVaultConfigDataProvider<AbstractCrystalSealRecipesProvider.Builder> {
    protected AbstractCrystalSealRecipesProvider(DataGenerator generator, String modid) {
        super(generator, modid, "vault_recipes/crystal_seal", Builder::new);
    }

    @Override
    public String m_6055_() {
        return this.modid + " Crystal Seal Recipes Data Provider";
    }

    public static class Builder extends VaultConfigBuilder<CrystalSealRecipesConfig> {
        private final List<ConfigCrystalSealRecipe> recipes = new ArrayList<>();
        private final List<AugmentStationConfig.ThemeEntry> themes = new LinkedList<>();

        public Builder() {
            super(CrystalSealRecipesConfig::new);
        }

        /**
         * Lets the caller fill a fresh ingredient list through the consumer, then turns each
         * ItemEntry into an ItemStack and adds it as a recipe input in list order; an empty list
         * gives a recipe with no inputs. Returns this so calls can be chained.
         */
        public Builder addSeal(ItemStack seal, int unlockLevel, int unlockGreedTier, Consumer<BasicListBuilder<ItemEntry>> ingredientConsumer) {
            BasicListBuilder<ItemEntry> builder = new BasicListBuilder<>();

            ingredientConsumer.accept(builder);
            ConfigCrystalSealRecipe recipe = new ConfigCrystalSealRecipe(seal, unlockLevel, unlockGreedTier);
            builder.build().forEach(itemEntry -> recipe.addInput(itemEntry.createItemStack()));
            this.recipes.add(recipe);
            return this;
        }

        @Override
        public void configureConfig(CrystalSealRecipesConfig config) {
            // Appends rather than replaces, so any recipes already in the config's list stay ahead
            // of the built ones.
            config.getConfigRecipes().addAll(this.recipes);
        }

    }

}
