// Stand-in for Minecraft's DataProvider: a named step of a data run.
package net.minecraft.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public interface DataProvider {
    /** run */
    void m_6865_(HashCache cache) throws IOException;

    /** getName */
    String m_6055_();

    /** save: writes the JSON to the path. */
    static void m_123920_(Gson gson, HashCache cache, JsonElement json, Path path) throws IOException {
        Files.createDirectories(path.getParent());
        Files.writeString(path, gson.toJson(json), StandardCharsets.UTF_8);
    }
}
