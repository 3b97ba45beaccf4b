// Stand-in for Minecraft's Item: an item type, known by its key in ForgeRegistries.ITEMS.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }
}
