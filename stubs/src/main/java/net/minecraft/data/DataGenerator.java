// Stand-in for Minecraft's DataGenerator: runs its providers into one output folder.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final Path output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path output) {
        this.output = output;
    }

    /** getOutputFolder */
    public Path m_123916_() {
        return this.output;
    }

    /** addProvider */
    public void m_123914_(DataProvider provider) {
        this.providers.add(provider);
    }

    /** run: each provider in the order added, with one cache. */
    public void m_123917_() throws IOException {
        HashCache cache = new HashCache();
        for (DataProvider provider : this.providers) {
            System.out.println("Data provider: " + provider.m_6055_());
            provider.m_6865_(cache);
        }
    }
}
