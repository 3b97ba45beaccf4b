/*
 * Adds ForgeRecipeType constants at runtime by handing a recipe constructor, a config supplier and
 * a derived recipe getter to IEnumFactory.appendConstant, which builds the constant from those
 * three values. getFieldSpec describes the types of those values, and create supplies them in the
 * same order. The ResourceLocation overload turns the id into its upper-cased internal name and
 * then takes the String path.
 */
package xyz.valvaria.vhapi.api.extensions.general;

import iskallia.vault.config.recipe.ForgeRecipeType;
import iskallia.vault.config.recipe.ForgeRecipesConfig;
import iskallia.vault.gear.crafting.recipe.VaultForgeRecipe;

import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import xyz.valvaria.vhapi.api.extensions.lib.IEnumFactory;

/**
 * Generates new {@link iskallia.vault.config.recipe.ForgeRecipeType} entries at runtime and binds them to a recipe config and class constructor.
 * <p>
 * Call sites can register new forge recipe types with a constant name or {@link ResourceLocation} id, recipe class
 * constructor, and config getter.
 */
public class ForgeRecipeTypeFactory implements IEnumFactory {

    public static final ForgeRecipeTypeFactory INSTANCE = new ForgeRecipeTypeFactory();

    private ForgeRecipeTypeFactory() {
    }

    @Override
    public String getTargetEnumClassName() {
        return ForgeRecipeType.class.getName();
    }

    @Override
    public Object[] getFieldSpec() {
        // Each index/type pair matches, in order, one value that create passes: the constructor
        // BiFunction, then the config Supplier, then the getter Supplier.
        return new Object[] {
            0, BiFunction.class,
            0, Supplier.class,
            1, Supplier.class
        };
    }

    public ForgeRecipeType create(String enumName, BiFunction<ResourceLocation, ItemStack, ? extends VaultForgeRecipe> recipeClassCtor, Supplier<ForgeRecipesConfig<?, ?>> configSupplier, Class<?>... switchUsers) {
        // Null arguments fail here, before appendConstant changes the enum.
        Objects.requireNonNull(recipeClassCtor, "recipeClassCtor");
        Objects.requireNonNull(configSupplier, "configSupplier");

        // The config is fetched each time this supplier runs, not at registration, so a config
        // that is not yet available during create does no harm; a null config fails with the
        // constant's name.
        Supplier<Function<ResourceLocation, VaultForgeRecipe>> recipeGetter = () -> {
            ForgeRecipesConfig<?, ?> config = configSupplier.get();
            Objects.requireNonNull(config, "ForgeRecipesConfig supplier returned null for " + enumName);
            return config::getRecipe;
        };

        return appendConstant(enumName, new Object[] {recipeClassCtor, configSupplier, recipeGetter}, switchUsers);
    }

    public ForgeRecipeType create(ResourceLocation enumId, BiFunction<ResourceLocation, ItemStack, ? extends VaultForgeRecipe> recipeClassCtor, Supplier<ForgeRecipesConfig<?, ?>> configSupplier, Class<?>... switchUsers) {
        return create(toInternalName(enumId), recipeClassCtor, configSupplier, switchUsers);
    }
}
