// Stand-in for Minecraft's TextColor: an RGB value.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;

    private TextColor(int value) {
        this.value = value;
    }

    /** fromLegacyFormat: the colour of a colour format. */
    public static TextColor m_131270_(ChatFormatting formatting) {
        return new TextColor(formatting.getColor());
    }

    public int getValue() {
        return this.value;
    }
}
