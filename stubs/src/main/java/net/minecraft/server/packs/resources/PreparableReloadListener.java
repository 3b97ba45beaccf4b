// Stand-in for Minecraft's PreparableReloadListener: reloads from the datapacks.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager manager);
}
