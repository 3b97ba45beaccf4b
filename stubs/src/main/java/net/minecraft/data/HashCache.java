// Stand-in for Minecraft's HashCache: remembers the files a data run wrote.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;

public class HashCache {
    private final Set<Path> written = new LinkedHashSet<>();

    public void putNew(Path path) {
        this.written.add(path);
    }

    public Set<Path> written() {
        return this.written;
    }
}
