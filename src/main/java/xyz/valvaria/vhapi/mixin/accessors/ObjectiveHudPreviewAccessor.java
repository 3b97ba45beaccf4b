/*
 * Exposes three static drawing helpers of ObjectiveHudPreview so other code can reuse its looped
 * fill value, its bar pose and its scaled text.
 */
package xyz.valvaria.vhapi.mixin.accessors;

import com.mojang.blaze3d.vertex.PoseStack;

import iskallia.vault.client.gui.helper.ObjectiveHudPreview;
import iskallia.vault.client.gui.screen.options.ui.OptionsCanvas;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Calls the private drawing helpers of ObjectiveHudPreview. */
@Mixin(ObjectiveHudPreview.class)
public interface ObjectiveHudPreviewAccessor {
    /**
     * Maps a time value to a float; in all three methods the throw runs only if Mixin did not
     * replace the body.
     */
    @Invoker("loopedFill")
    static float vhapi$loopedFill(long now) {
        throw new AssertionError();
    }

    /**
     * Passes a bar's position and size on the canvas and returns the PoseStack the helper builds.
     */
    @Invoker("pushBar")
    static PoseStack vhapi$pushBar(OptionsCanvas canvas, float x, float y, float width, float height) {
        throw new AssertionError();
    }

    /**
     * Draws text centred on the given point at the given scale and rgb colour.
     */
    @Invoker("smallText")
    static void vhapi$smallText(OptionsCanvas canvas, String text, float centreX, float centreY, float scale, int rgb) {
        throw new AssertionError();
    }
}
