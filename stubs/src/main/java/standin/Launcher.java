// Stand-in for the game and Forge's mod loader: loads the mods, reads the datapacks and the base
// mod's configs and prints them; or, with --data, runs the mods' data providers.
package standin;

import iskallia.vault.config.Config;
import iskallia.vault.init.ModConfigs;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.data.DataGenerator;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.data.loading.DatagenModLoader;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;
import net.minecraftforge.forgespi.language.IModInfo;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public class Launcher {
    /** Usage: {@code <gameDir> <modClass>...} or {@code --data <outDir> <modClass>...} */
    public static void main(String[] args) throws Exception {
        boolean data = args.length > 0 && args[0].equals("--data");
        int first = data ? 2 : 1;
        if (args.length <= first) {
            System.err.println("usage: Launcher <gameDir> <modClass>... | Launcher --data <outDir> <modClass>...");
            System.exit(2);
        }
        Path dir = Path.of(args[first - 1]);
        if (data) {
            DatagenModLoader.begin();
        }
        for (String modClass : Arrays.copyOfRange(args, first, args.length)) {
            loadMod(Class.forName(modClass));
        }
        if (data) {
            DataGenerator generator = new DataGenerator(dir);
            MinecraftForge.EVENT_BUS.post(new GatherDataEvent(generator));
            generator.m_123917_();
            return;
        }
        Config.gameDir = dir;
        AddReloadListenerEvent reload = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(reload);
        ResourceManager resources = new ResourceManager(subfolders(dir.resolve("datapacks")));
        for (PreparableReloadListener listener : reload.getListeners()) {
            listener.reload(resources);
        }
        ModConfigs.register();
        for (Field field : ModConfigs.class.getFields()) {
            if (field.get(null) instanceof Config config) {
                System.out.println("== " + config.getName());
                System.out.println(Config.GSON.toJson(config));
            }
        }
    }

    /** Constructs the mod as Forge would and lists it with the version its mods.toml gives. */
    private static void loadMod(Class<?> modClass) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        ArtifactVersion version = new DefaultArtifactVersion(version(modClass.getClassLoader(), modId));
        // The mod is constructed before it is added to ModList, so inside its constructor
        // ModList.isLoaded of its own id is false; Forge lists every mod before constructing any.
        modClass.getConstructor().newInstance();
        ModList.get().add(new ModContainer(new IModInfo() {
            @Override
            public String getModId() {
                return modId;
            }

            @Override
            public ArtifactVersion getVersion() {
                return version;
            }
        }));
    }

    private static String version(ClassLoader loader, String modId) throws IOException {
        // The version is taken literally from mods.toml, so a placeholder such as
        // ${file.jarVersion}, which Forge fills in from the jar, stays as written; it must also
        // follow modId in the same block, with no '[' between them.
        Pattern pattern = Pattern.compile("modId\\s*=\\s*\"" + Pattern.quote(modId) + "\"[^\\[]*?version\\s*=\\s*\"([^\"]+)\"");
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            try (InputStream in = url.openStream()) {
                Matcher matcher = pattern.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (matcher.find()) {
                    return matcher.group(1);
                }
            }
        }
        throw new IllegalStateException("No META-INF/mods.toml lists " + modId);
    }

    private static List<Path> subfolders(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> paths = Files.list(dir)) {
            return paths.filter(Files::isDirectory).sorted().toList();
        }
    }
}
