// Stand-in for Minecraft's ChatFormatting: a few colour formats with their RGB value.
package net.minecraft;

public enum ChatFormatting {
    GREEN(0x55FF55),
    GOLD(0xFFAA00);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public int getColor() {
        return this.color;
    }
}
