// Stand-in for the base mod's ItemEntry: an item and an amount.
package iskallia.vault.config.entry;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemEntry {
    private final Item item;
    private final int amount;

    public ItemEntry(Item item, int amount) {
        this.item = item;
        this.amount = amount;
    }

    public ItemStack createItemStack() {
        return new ItemStack(this.item, this.amount);
    }
}
