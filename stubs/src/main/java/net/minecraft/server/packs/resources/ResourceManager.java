// Stand-in for Minecraft's ResourceManager: the datapack folders, each holding data/<ns>/...
package net.minecraft.server.packs.resources;

import java.nio.file.Path;
import java.util.List;

public class ResourceManager {
    private final List<Path> packs;

    public ResourceManager(List<Path> packs) {
        this.packs = List.copyOf(packs);
    }

    public List<Path> packs() {
        return this.packs;
    }
}
