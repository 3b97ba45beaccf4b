// Stand-in for the base mod's ObjectiveHudPreview: its kinds and drawing helpers, no rendering.
package iskallia.vault.client.gui.helper;

import com.mojang.blaze3d.vertex.PoseStack;

import iskallia.vault.client.gui.screen.options.ui.OptionsCanvas;

public class ObjectiveHudPreview {
    private static final long LOOP_MILLIS = 4000L;

    public enum Kind {
        SCAVENGER,
        BOSS
    }

    /** How far through its loop a bar is at this time, from 0 to 1. */
    private static float loopedFill(long now) {
        return (now % LOOP_MILLIS) / (float) LOOP_MILLIS;
    }

    private static PoseStack pushBar(OptionsCanvas canvas, float x, float y, float width, float height) {
        canvas.poseStack.pushPose();
        return canvas.poseStack;
    }

    private static void smallText(OptionsCanvas canvas, String text, float centreX, float centreY, float scale, int rgb) {
        canvas.texts.add(text);
    }
}
