/*
 * Adds tabs to the Vault Forge tab enum and keeps two lookup tables keyed by tab. One holds the
 * forge recipe type tied to each tab, and the other holds a GridData record with a title, header
 * and empty-slot icon. Registration writes into those maps, lookups read them, and the map getters
 * return copies.
 */
package xyz.valvaria.vhapi.api.extensions.client;

import iskallia.vault.client.gui.screen.canvas.CanvasBigSlot;
import iskallia.vault.config.recipe.ForgeRecipeType;
import iskallia.vault.container.VaultForgeContainer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import xyz.valvaria.vhapi.api.extensions.lib.IEnumFactory;

/**
 * Typed facade for {@link VaultForgeContainer.Tab}. Apply {@link IEnumFactory} to expose
 * a {@code create} method.
 */
public class VaultForgeTabFactory implements IEnumFactory {
    public static final VaultForgeTabFactory INSTANCE = new VaultForgeTabFactory();

    private VaultForgeTabFactory() {
    }

    @Override
    public String getTargetEnumClassName() {
        return VaultForgeContainer.Tab.class.getName();
    }

    /**
     * Appends a new constant to {@link VaultForgeContainer.Tab}.
     */
    @SuppressWarnings("unchecked")
    public <E extends Enum<E>> E create(ResourceLocation id,
                                        Class<?>... switchUsers) {
        // The new constant gets no constructor values.
        return appendConstant(id, new Object[]{}, switchUsers);
    }

    /**
     * Each tab maps to at most one recipe type and one grid; associating a tab again replaces the
     * earlier value.
     */
    private final Map<VaultForgeContainer.Tab, ForgeRecipeType> ASSOCIATED_TAB_RECIPES = new HashMap<>();
    private final Map<VaultForgeContainer.Tab, GridData> ASSOCIATED_RECIPE_GRIDS = new HashMap<>();

    public void associateTabWithRecipeType(VaultForgeContainer.Tab tab, ForgeRecipeType recipeType) {
        ASSOCIATED_TAB_RECIPES.put(tab, recipeType);
    }

    public void associateTabWithRecipeGrid(VaultForgeContainer.Tab tab, GridData gridData) {
        ASSOCIATED_RECIPE_GRIDS.put(tab, gridData);
    }

    public ForgeRecipeType getAssociatedRecipeType(VaultForgeContainer.Tab tab) {
        return ASSOCIATED_TAB_RECIPES.get(tab);
    }

    /**
     * Reverse lookup by linear scan; returns null when no tab has this type. If several tabs share
     * the type, HashMap iteration order decides which is returned.
     */
    public VaultForgeContainer.Tab getAssociatedTab(ForgeRecipeType recipeType) {
        Map.Entry<VaultForgeContainer.Tab, ForgeRecipeType> match = ASSOCIATED_TAB_RECIPES.entrySet().stream()
                .filter(entry -> entry.getValue().equals(recipeType))
                .findFirst()
                .orElse(null);

        return match == null ? null : match.getKey();
    }

    /**
     * Returns a copy, so changes to it do not touch the registry.
     */
    public Map<VaultForgeContainer.Tab, ForgeRecipeType> getAssociatedRecipes() {
        return new HashMap<>(ASSOCIATED_TAB_RECIPES);
    }

    public Map<VaultForgeContainer.Tab, GridData> getGridData() {
        return new HashMap<>(ASSOCIATED_RECIPE_GRIDS);
    }

    public record GridData(String tabTitle, String header, CanvasBigSlot.EmptyIcon emptyIcon) {
    }
}
