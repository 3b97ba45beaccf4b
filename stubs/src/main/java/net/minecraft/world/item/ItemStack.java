// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/**
 * Immutable here; Minecraft's ItemStack is mutable, and empty for air or a zero count.
 */
public final class ItemStack {
    private final Item item;
    private final int count;
    @Nullable
    private final CompoundTag tag;

    public ItemStack(Item item, int count) {
        this(item, count, null);
    }

    public ItemStack(Item item, int count, @Nullable CompoundTag tag) {
        this.item = item;
        this.count = count;
        this.tag = tag;
    }

    public Item m_41720_() {
        return this.item;
    }

    @Nullable
    public CompoundTag m_41783_() {
        return this.tag;
    }

    public ItemStack m_41777_() {
        return new ItemStack(this.item, this.count, this.tag == null ? null : this.tag.copy());
    }

    @Override
    public String toString() {
        return this.count + " " + this.item;
    }
}
