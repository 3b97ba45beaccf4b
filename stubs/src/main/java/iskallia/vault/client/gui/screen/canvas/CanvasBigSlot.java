// Stand-in for the base mod's CanvasBigSlot: the icon of an empty slot.
package iskallia.vault.client.gui.screen.canvas;

import net.minecraft.resources.ResourceLocation;

public class CanvasBigSlot {
    public record EmptyIcon(ResourceLocation texture) {
    }
}
