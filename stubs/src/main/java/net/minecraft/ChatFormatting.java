// Stand-in for Minecraft's ChatFormatting: a few formats with their RGB colour, null for styles.
package net.minecraft;

import javax.annotation.Nullable;

public enum ChatFormatting {
    GREEN(0x55FF55),
    GOLD(0xFFAA00),
    BOLD(null);

    @Nullable
    private final Integer color;

    ChatFormatting(@Nullable Integer color) {
        this.color = color;
    }

    @Nullable
    public Integer getColor() {
        return this.color;
    }
}
