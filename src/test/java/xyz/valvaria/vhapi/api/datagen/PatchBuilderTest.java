/*
 * Runs one datagen pass that writes bounty patch files into a temporary directory, then checks
 * both the written JSON and the patched configs as the game loads them. Board registers its
 * patches through PatchCollector; run() drives the generator once before any test and then points
 * Config.gameDir at the temporary game folder. Both tests depend on that order and on the shared
 * static dir. One test parses the written files and applies them to BOARD by hand; the other loads
 * configs through readConfig, which picks up the patches handed over during the data run.
 */
package xyz.valvaria.vhapi.api.datagen;

import static org.junit.jupiter.api.Assertions.*;
import static xyz.valvaria.vhapi.api.datagen.lib.IPatchableProvider.PatchBuilder.*;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import iskallia.vault.config.Config;
import iskallia.vault.config.bounty.BountyBoardConfig;
import iskallia.vault.config.bounty.BountyBoardTasksConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.data.loading.DatagenModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import xyz.valvaria.vhapi.api.datagen.lib.IPatchableProvider;
import xyz.valvaria.vhapi.api.patches.ConfigPatch;
import xyz.valvaria.vhapi.api.patches.ConfigPatches;
import xyz.valvaria.vhapi.mixin.accessors.BountyBoardConfigAccessor;
import xyz.valvaria.vhapi.mixin.accessors.BountyBoardTasksConfigAccessor;

class PatchBuilderTest {
    /**
     * Lenient JSON that Gson's parser accepts, with unquoted keys and strings. It holds two ranks
     * so the remove and the selector-driven scale each have a target: ranks [10,20] lose index 0
     * to give [20], then the rank whose renownCost is 20 is scaled by 1.5 to 30.
     */
    static final String BOARD = "{offeredScrolls:1,ranks:[{renownCost:10},{renownCost:20}],flavorLinesByType:{kill:[a,b]}}";
    /**
     * Static so the single run in run() and every test share one directory tree.
     */
    @TempDir
    static Path dir;

    static class Board extends AbstractBountyBoardProvider implements IPatchableProvider<AbstractBountyBoardProvider.Builder> {
        Board(DataGenerator generator) {
            super(generator, "vhtest");
        }

        public void registerConfigs() {
        }

        public void registerPatches(PatchCollector c) {
            // The tests later expect exactly one board patch with no create document and six ops,
            // so this empty entry and the patch call below end up as one patch.
            c.put("/bounty/board.json", new ConfigPatch(null, List.of()));
            // Six ops in order: offeredScrolls 1 becomes 9, endlessRank is added with cost 5,
            // ranks index 0 is removed, c is appended to kill, the remaining rank 20 becomes 30,
            // and the element equal to a becomes A, giving [A, b, c].
            c.patch("/bounty/board.json", b -> b.set(path("offeredScrolls"), new JsonPrimitive(9))
                    .add(path("endlessRank"), JsonParser.parseString("{renownCost:5}"))
                    .remove(path("ranks", null, 0))
                    .append(path("flavorLinesByType", "kill"), new JsonPrimitive("c"))
                    .scale(path("ranks", fieldSelector("renownCost", new JsonPrimitive(20)), "renownCost"), 1.5)
                    .set(path("flavorLinesByType", "kill", valueSelector(new JsonPrimitive("a"))), new JsonPrimitive("A")));
            // The create document lets the tasks config exist with no file on disk; the append
            // runs after it, so the ids end up as made then more.
            c.patch("bounty/tasks.json", b -> b.create(JsonParser.parseString("{tasks:[{id:made}]}"))
                    .append(path("tasks"), JsonParser.parseString("{id:more}")));
        }
    }

    @BeforeAll
    static void run() throws Exception {
        DatagenModLoader.begin();
        DataGenerator generator = new DataGenerator(dir.resolve("out"));
        generator.m_123914_(new Board(generator));
        // Runs the providers, writing patch files under out/data/vhtest/patches.
        generator.m_123917_();
        // Set after the data run so that readConfig looks for files under game/config.
        Config.gameDir = dir.resolve("game");
    }

    static void assertPatched(BountyBoardConfig config) {
        BountyBoardConfigAccessor acc = (BountyBoardConfigAccessor) config;
        assertEquals(9, acc.getOfferedScrolls());
        assertEquals(5, config.getEndlessRank().getRenownCost());
        assertEquals(1, config.getRanks().size());
        assertEquals(30, config.getRanks().get(0).getRenownCost());
        assertEquals(List.of("A", "b", "c"), acc.getFlavorLinesByType().get("kill"));
    }

    static ConfigPatch written(String name) throws Exception {
        // The vhtest namespace comes from the Board constructor.
        Path file = dir.resolve("out/data/vhtest/patches/bounty/" + name + ".json");
        return ConfigPatch.fromJson(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
    }

    @Test
    void writtenPatchReadsBackAndAppliesEveryOpAndSelector() throws Exception {
        ConfigPatch patch = written("board"), tasks = written("tasks");
        assertNull(patch.create());
        assertEquals(6, patch.ops().size());
        assertEquals(JsonParser.parseString("{tasks:[{id:made}]}"), tasks.create());
        assertEquals(1, tasks.ops().size());
        // Applies only the vhtest entry to BOARD, then deserializes with the game's own Gson so
        // that assertPatched checks real config fields.
        assertPatched(Config.GSON.fromJson(ConfigPatches.apply("bounty/board.json",
                List.of(new ConfigPatches.Entry("vhtest", patch)), JsonParser.parseString(BOARD)), BountyBoardConfig.class));
    }

    @Test
    void dataRunServesHandedOverPatchesAndCreateDocuments() throws Exception {
        // The patch registered as /bounty/board.json is found under the name without a leading
        // slash.
        assertEquals(1, ConfigPatches.find("bounty/board.json").size());
        Path board = dir.resolve("game/config/the_vault/bounty/board.json");
        Files.createDirectories(board.getParent());
        Files.writeString(board, BOARD);
        assertPatched(new BountyBoardConfig().readConfig());
        BountyBoardTasksConfig tasks = new BountyBoardTasksConfig().readConfig();
        assertEquals(List.of("made", "more"), ((BountyBoardTasksConfigAccessor) tasks).vhapi$getTasks().stream().map(BountyBoardTasksConfig.Entry::getId).toList());
        // The tasks values came from the create document; no tasks file is written into the game
        // folder.
        assertFalse(Files.exists(dir.resolve("game/config/the_vault/bounty/tasks.json")));
    }
}
