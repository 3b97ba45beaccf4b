// Stand-in for the base mod's Antique: a registry entry.
package iskallia.vault.antique;

import net.minecraft.resources.ResourceLocation;

public class Antique {
    private final ResourceLocation registryName;

    public Antique(ResourceLocation registryName) {
        this.registryName = registryName;
    }

    public ResourceLocation getRegistryName() {
        return this.registryName;
    }
}
