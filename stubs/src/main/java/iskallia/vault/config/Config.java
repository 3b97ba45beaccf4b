// Stand-in for the base mod's Config: a JSON file under <gameDir>/config/the_vault/, read with the
// base mod's Gson, written with defaults when missing.
package iskallia.vault.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Config {
    /** The game directory; the host sets it before configs load. */
    public static Path gameDir = Path.of(".");

    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(ResourceLocation.class, new IdAdapter<ResourceLocation>(id -> id, id -> id))
            .registerTypeHierarchyAdapter(Item.class, new IdAdapter<Item>(ForgeRegistries.ITEMS::getValue, ForgeRegistries.ITEMS::getKey))
            .enableComplexMapKeySerialization()
            .setPrettyPrinting()
            .create();

    public abstract String getName();

    protected abstract void reset();

    public File getConfigFile() {
        return gameDir.resolve("config/the_vault/" + getName() + ".json").toFile();
    }

    @SuppressWarnings("unchecked")
    public <T extends Config> T readConfig() {
        File file = getConfigFile();
        if (!file.exists()) {
            reset();
            writeConfig();
            onLoad(null);
            return (T) this;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            T config = (T) GSON.fromJson(reader, getClass());
            config.onLoad(this);
            return config;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeConfig() {
        File file = getConfigFile();
        try {
            Files.createDirectories(file.toPath().getParent());
            try (Writer writer = Files.newBufferedWriter(file.toPath())) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected void onLoad(Config oldConfigInstance) {
    }

    /** Writes a registry value as its id; an id nothing is registered under reads as null. */
    private static final class IdAdapter<V> extends TypeAdapter<V> {
        private final Function<ResourceLocation, V> byId;
        private final Function<V, ResourceLocation> toId;

        private IdAdapter(Function<ResourceLocation, V> byId, Function<V, ResourceLocation> toId) {
            this.byId = byId;
            this.toId = toId;
        }

        @Override
        public void write(JsonWriter out, V value) throws IOException {
            ResourceLocation id = value == null ? null : this.toId.apply(value);
            out.value(id == null ? null : id.toString());
        }

        @Override
        public V read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return this.byId.apply(new ResourceLocation(in.nextString()));
        }
    }
}
