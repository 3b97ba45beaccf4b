// Stand-in for the base mod's OptionsCanvas: keeps its pose stack and the texts drawn on it; no
// rendering.
package iskallia.vault.client.gui.screen.options.ui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

public class OptionsCanvas {
    public final PoseStack poseStack = new PoseStack();
    public final List<String> texts = new ArrayList<>();
}
