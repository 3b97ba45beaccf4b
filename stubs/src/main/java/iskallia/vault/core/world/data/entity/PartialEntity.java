// Stand-in for the base mod's PartialEntity: an entity type to spawn.
package iskallia.vault.core.world.data.entity;

import net.minecraft.resources.ResourceLocation;

public class PartialEntity {
    private final ResourceLocation id;

    public PartialEntity(ResourceLocation id) {
        this.id = id;
    }

    public PartialEntity copy() {
        return new PartialEntity(this.id);
    }
}
