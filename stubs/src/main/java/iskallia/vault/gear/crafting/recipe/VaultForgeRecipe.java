// Stand-in for the base mod's VaultForgeRecipe: a recipe id and what it makes.
package iskallia.vault.gear.crafting.recipe;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class VaultForgeRecipe {
    private final ResourceLocation id;
    private final ItemStack output;

    public VaultForgeRecipe(ResourceLocation id, ItemStack output) {
        this.id = id;
        this.output = output;
    }

    public ResourceLocation getId() {
        return this.id;
    }
}
