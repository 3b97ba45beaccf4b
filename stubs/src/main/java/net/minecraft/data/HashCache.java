// Stand-in for Minecraft's HashCache: keeps no hashes, so a data run writes every file.
package net.minecraft.data;

public class HashCache {
}
