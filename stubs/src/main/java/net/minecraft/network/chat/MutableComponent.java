// Stand-in for Minecraft's MutableComponent: a chat text.
package net.minecraft.network.chat;

public class MutableComponent {
}
