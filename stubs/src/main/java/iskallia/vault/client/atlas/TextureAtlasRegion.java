// Stand-in for the base mod's TextureAtlasRegion: a sprite in a texture atlas.
package iskallia.vault.client.atlas;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasRegion {
    private final ResourceLocation sprite;

    public TextureAtlasRegion(ResourceLocation sprite) {
        this.sprite = sprite;
    }
}
