// Stand-in for the base mod's PartialTile: a block to place.
package iskallia.vault.core.world.data.tile;

import net.minecraft.resources.ResourceLocation;

public class PartialTile {
    private final ResourceLocation id;

    public PartialTile(ResourceLocation id) {
        this.id = id;
    }

    public PartialTile copy() {
        return new PartialTile(this.id);
    }
}
