// Stand-in for the base mod's config recipe: an output and its inputs.
package iskallia.vault.config.entry.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public abstract class ConfigForgeRecipe {
    protected final ItemStack output;
    protected final List<ItemStack> inputs = new ArrayList<>();

    protected ConfigForgeRecipe(ItemStack output) {
        this.output = output;
    }

    public void addInput(ItemStack input) {
        this.inputs.add(input);
    }

    public ItemStack getOutput() {
        return this.output;
    }
}
