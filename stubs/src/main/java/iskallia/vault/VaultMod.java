// Stand-in for the base mod's main class: its namespace.
package iskallia.vault;

import net.minecraft.resources.ResourceLocation;

public class VaultMod {
    public static final String MOD_ID = "the_vault";

    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
