// Stand-in for Minecraft's TextColor: an RGB value.
package net.minecraft.network.chat;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;

    private TextColor(int value) {
        this.value = value;
    }

    /** fromLegacyFormat: the colour of a colour format, null for a style. */
    @Nullable
    public static TextColor m_131270_(ChatFormatting formatting) {
        Integer color = formatting.getColor();
        return color == null ? null : new TextColor(color);
    }

    public int getValue() {
        return this.value;
    }
}
