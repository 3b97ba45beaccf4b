// Stand-in for Minecraft's MutableComponent: a text.
package net.minecraft.network.chat;

public class MutableComponent {
    private final String text;

    public MutableComponent(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
