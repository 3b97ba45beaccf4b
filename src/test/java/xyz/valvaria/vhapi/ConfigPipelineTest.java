/*
 * Writes config files and datapack JSON into a temporary game directory, boots VHAPI through
 * Launcher.main, and then checks the loaded ModConfigs values through the mixin accessors. Each
 * test passes launch a list of path and content pairs, and launch returns what the run printed to
 * standard out. The tests cover printing the loaded configs, merging datapack configs into base
 * configs, patch ops applied as configs load, and the conditions that gate patches. ModConfigs and
 * the registered conditions are static, so a later launch sees what earlier steps left behind.
 */
package xyz.valvaria.vhapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import iskallia.vault.config.VaultStashConfig;
import iskallia.vault.config.bounty.BountyBoardConfig;
import iskallia.vault.config.bounty.BountyBoardTasksConfig;
import iskallia.vault.gear.VaultGearRarity;
import iskallia.vault.init.ModConfigs;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;
import xyz.valvaria.vhapi.api.lib.core.conditions.ConfigFlagConditions;
import xyz.valvaria.vhapi.api.lib.core.conditions.ConfigLoadCondition;
import xyz.valvaria.vhapi.api.patches.ConfigPatches;
import xyz.valvaria.vhapi.mixin.accessors.BountyBoardConfigAccessor;
import xyz.valvaria.vhapi.mixin.accessors.BountyBoardRewardsConfigAccessor;
import xyz.valvaria.vhapi.mixin.accessors.BountyBoardTasksConfigAccessor;
import xyz.valvaria.vhapi.mixin.accessors.GreedTraderConfigAccessor;
import xyz.valvaria.vhapi.mixin.accessors.VaultStashConfigAccessor;

/** Starts VHAPI under the stand-in launcher on a game directory with config files and datapacks. */
class ConfigPipelineTest {
    /**
     * Base bounty board shared by several tests: 3 offered scrolls, a refresh price of 10, heat 5
     * per refresh, a COMMON weight of 1, two ranks costing 10 and 20, and kill flavor lines a and
     * b. Later assertions trace their numbers from these.
     */
    private static final String BOARD = """
            {"offeredScrolls": 3, "refreshBasePrice": 10, "heatPerRefresh": 5, "baseRarityWeights": {"COMMON": 1},
             "renownRangePerRarity": {"COMMON": {"min": 1, "max": 2}}, "ranks": [{"renownCost": 10}, {"renownCost": 20}],
             "flavorLinesByType": {"kill": ["a", "b"]}}""";

    /**
     * JUnit gives each test its own empty directory, which launch fills before passing it to the
     * launcher.
     */
    @TempDir
    Path game;

    /**
     * Takes alternating relative paths and contents, so files must have an even length; an odd
     * count throws ArrayIndexOutOfBoundsException at files[i + 1].
     */
    private String launch(String... files) throws Exception {
        for (int i = 0; i < files.length; i += 2) {
            Path file = game.resolve(files[i]);
            // Creates parent folders such as config/the_vault/bounty first, because writeString
            // does not create them.
            Files.createDirectories(file.getParent());
            Files.writeString(file, files[i + 1]);
        }
        // Standard out is swapped for a byte buffer so the printed config dump can be checked; the
        // finally restores the real stream even if the launch throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            // Hands the launcher the game directory and VHAPI's class name.
            Launcher.main(new String[] {game.toString(), VHAPI.class.getName()});
        } finally {
            System.setOut(out);
        }
        // Decodes with the platform default charset, the same one the PrintStream above encodes
        // with.
        return printed.toString();
    }

    /**
     * The cast succeeds only because the mixin adds the accessor interface to the config class at
     * runtime.
     */
    private static BountyBoardConfigAccessor board() {
        return (BountyBoardConfigAccessor) ModConfigs.BOUNTY_BOARD;
    }

    /**
     * With BOARD alone this gives [10, 20].
     */
    private static List<Integer> renownCosts() {
        return ModConfigs.BOUNTY_BOARD.getRanks().stream().map(BountyBoardConfig.Rank::getRenownCost).toList();
    }

    @Test
    void launcherLoadsVhapiReadsConfigsAndDatapacksAndPrintsThem() throws Exception {
        // The datapack sets offeredScrolls to 6 over the file's 3, and the dump must show the
        // merged value.
        String printed = launch("config/the_vault/bounty/board.json", BOARD,
                "datapacks/p/data/m/bounty/board.json", "{\"offeredScrolls\": 6}");

        // Checks that the launch registered VHAPI under the mod id vhapi with version 1.0.0.
        assertEquals("1.0.0", ModList.get().getModContainerById("vhapi").orElseThrow().getModInfo().getVersion().toString());
        assertTrue(printed.contains("== bounty/board"), printed);
        assertTrue(printed.contains("\"offeredScrolls\": 6"), printed);
        // No greed file is written here, yet its section is printed, so configs without custom
        // files are dumped as well.
        assertTrue(printed.contains("== greed/greed_trader"), printed);
    }

    @Test
    void customBoardConfigsKeepTheBaseHeatUnlessTheySetIt() throws Exception {
        // Trace: the config file sets heat 4, abandon 6 and cooling 2; datapack a sets scrolls to
        // 6 and datapack b sets abandon to 9.
        launch("config/the_vault/bounty/board.json", "{\"heatPerRefresh\": 4, \"heatPerAbandon\": 6, \"coolingPerFinishedBounty\": 2}",
                "datapacks/p/data/a/bounty/board.json", "{\"offeredScrolls\": 6}",
                "datapacks/p/data/b/bounty/board.json", "{\"heatPerAbandon\": 9}");

        BountyBoardConfigAccessor board = board();
        // Expect [6, 4, 9, 2]: heat stays 4 because neither datapack names it, abandon takes b's
        // 9, and cooling keeps 2.
        assertEquals(List.of(6, 4, 9, 2), List.of(board.getOfferedScrolls(), board.getHeatPerRefresh(),
                board.getHeatPerAbandon(), board.getCoolingPerFinishedBounty()));
    }

    @Test
    void loadersMergeCustomConfigsIntoTheBaseConfigs() throws Exception {
        // Registers items x and y before the launch so the stash's facetedFocus and breakdown item
        // ids resolve.
        ForgeRegistries.ITEMS.register(new ResourceLocation("the_vault", "x"), new Item());
        ForgeRegistries.ITEMS.register(new ResourceLocation("the_vault", "y"), new Item());
        // Datapack m2 carries a mod_loaded condition for a mod id that is not loaded, so its
        // offeredScrolls of 42 must not apply.
        launch("config/the_vault/bounty/board.json", BOARD,
                "datapacks/p/data/m1/bounty/board.json", """
                        {"offeredScrolls": 6, "refreshBasePrice": 0, "heatPerRefresh": 0, "rarityRankFalloff": 0.5,
                         "renownRangePerRarity": {"EPIC": {"min": 5, "max": 9}}, "ranks": [{"renownCost": 30}],
                         "endlessRank": {"renownCost": 99}, "flavorLinesByType": {"kill": ["c"]}}""",
                "datapacks/p/data/m2/bounty/board.json",
                "{\"offeredScrolls\": 42, \"vhapi:conditions\": [{\"type\": \"mod_loaded\", \"modid\": \"absent\"}]}",
                "config/the_vault/bounty/rewards.json", "{\"rewardsByRarity\": {\"COMMON\": [{\"minAmount\": 1}]}}",
                "datapacks/p/data/m/bounty/rewards.json", "{\"rewardsByRarity\": {\"COMMON\": [{\"minAmount\": 2}], \"EPIC\": [{}]}}",
                "config/the_vault/bounty/tasks.json", "{\"tasks\": [{\"id\": \"t1\"}, {\"id\": \"t2\"}]}",
                "datapacks/p/data/m/bounty/tasks.json", "{\"tasks\": [{\"id\": \"t1\"}, {\"id\": \"t3\"}]}",
                "config/the_vault/vault_stash.json", """
                        {"logLines": 100, "categories": [{"id": "gems", "name": "Gems", "itemTags": ["the_vault:a"]}],
                         "ladders": [{}], "breakdowns": [{"item": "the_vault:x"}, {"item": "the_vault:y"}],
                         "looks": {"models": [{"id": "m1", "name": "old"}, {"id": "m2"}]}}""",
                "datapacks/p/data/m/vault_stash.json", """
                        {"logLines": 0, "logMergeSeconds": 9, "facetedFocus": "the_vault:y",
                         "categories": [{"id": "gems", "itemTags": ["the_vault:a", "the_vault:b"]}, {"id": "ores"}],
                         "ladders": [{}], "breakdowns": [{"item": "the_vault:x", "into": [{"item": "the_vault:y", "count": 2}]}],
                         "looks": {"models": [{"id": "m1", "name": "new"}]}}""",
                "config/the_vault/greed/greed_trader.json",
                "{\"etchingPriceBase\": 5, \"words\": {\"hi\": \"hello\"}, \"voice\": {\"greet\": [\"a\"]}, \"roomPoolsByType\": {\"TREASURE\": [{}]}}",
                "datapacks/p/data/m/greed/greed_trader.json", """
                        {"etchingPriceBase": 7, "house": 0.25, "words": {"bye": "later"}, "voice": {"greet": ["b"]},
                         "pools": {"p": [{}]}, "roomPoolsByType": {"treasure": [{}]}, "modifierPools": {"m": [{}]}}""");

        BountyBoardConfigAccessor board = board();
        // 6 comes from m1; m2's 42 is skipped by its condition.
        assertEquals(6, board.getOfferedScrolls());
        // m1's refreshBasePrice and heatPerRefresh of 0 leave the base 10 and 5 in place, so a
        // zero from a datapack does not overwrite.
        assertEquals(10f, board.getRefreshBasePrice());
        assertEquals(5, board.getHeatPerRefresh());
        assertEquals(0.5f, board.getRarityRankFalloff());
        // The base weights survive because m1 does not set baseRarityWeights.
        assertEquals(Map.of(VaultGearRarity.COMMON, 1f), board.getBaseRarityWeights());
        // Map merge keeps the base keys first and appends new ones: COMMON from the base, then
        // EPIC from m1.
        assertEquals(List.of(VaultGearRarity.COMMON, VaultGearRarity.EPIC), List.copyOf(board.getRenownRangePerRarity().keySet()));
        // Ranks are replaced rather than appended: m1's single rank at 30 replaces the base [10,
        // 20].
        assertEquals(List.of(30), renownCosts());
        assertEquals(99, ModConfigs.BOUNTY_BOARD.getEndlessRank().getRenownCost());
        // Flavor lines join per type: the base [a, b] plus m1's [c].
        assertEquals(List.of("a", "b", "c"), board.getFlavorLinesByType().get("kill"));

        // Reward lists per rarity add up: COMMON holds the base entry plus the datapack's, two in
        // all, and EPIC comes only from the datapack.
        var rewards = ((BountyBoardRewardsConfigAccessor) ModConfigs.BOUNTY_BOARD_REWARDS).getRewardsByRarity();
        assertEquals(2, rewards.get(VaultGearRarity.COMMON).size());
        assertEquals(1, rewards.get(VaultGearRarity.EPIC).size());

        // Tasks merge by id. Base [t1, t2] and datapack [t1, t3] give [t2, t1, t3]: base entries
        // the datapack does not name come first, then the datapack's entries in its own order.
        assertEquals(List.of("t2", "t1", "t3"), ((BountyBoardTasksConfigAccessor) ModConfigs.BOUNTY_BOARD_TASKS).vhapi$getTasks()
                .stream().map(BountyBoardTasksConfig.Entry::getId).toList());

        VaultStashConfigAccessor stash = (VaultStashConfigAccessor) ModConfigs.VAULT_STASH;
        // logLines stays 100 because the datapack's 0 does not overwrite; logMergeSeconds takes 9
        // because the base file does not set it.
        assertEquals(100, stash.getLogLines());
        assertEquals(9, stash.getLogMergeSeconds());
        // facetedFocus comes back as an Item, so the check compares its registry key.
        assertEquals(new ResourceLocation("the_vault", "y"), ForgeRegistries.ITEMS.getKey(stash.getFacetedFocus()));
        assertEquals(List.of("gems", "ores"), stash.getCategories().stream().map(c -> c.id).toList());
        // The merged gems entry keeps the base name Gems, which the datapack omits, and unions the
        // tags in order: a, then b, with no second a.
        VaultStashConfig.Category gems = stash.getCategories().get(0);
        assertEquals("Gems", gems.name);
        assertEquals(List.of(new ResourceLocation("the_vault:a"), new ResourceLocation("the_vault:b")), gems.itemTags);
        assertNotNull(ModConfigs.VAULT_STASH.getCategory("ores"), "onLoad runs again after the merge");
        // Ladders without an id are appended, one from each source, giving 2.
        assertEquals(2, stash.getLadders().size());
        // Breakdowns merge on item: base [x, y] and datapack [x] give [y, x], and x now carries
        // the datapack's single into entry.
        assertEquals(List.of("the_vault:y", "the_vault:x"), stash.getBreakdowns().stream().map(b -> b.item.toString()).toList());
        assertEquals(1, stash.getBreakdowns().get(1).into.size());
        // Look models merge by id the same way: [m1, m2] and [m1] give [m2, m1], and m1 takes the
        // datapack's name.
        assertEquals(List.of("m2", "m1"), stash.getLooks().models.stream().map(l -> l.id).toList());
        assertEquals("new", stash.getLooks().models.get(1).name);

        GreedTraderConfigAccessor greed = (GreedTraderConfigAccessor) ModConfigs.GREED_TRADER;
        // The datapack's 7 overrides the base 5, and house 0.25 is added.
        assertEquals(7, greed.getEtchingPriceBase());
        assertEquals(0.25f, greed.getHouse());
        // Word maps union by key; voice lists for greet join [a] and [b].
        assertEquals(Map.of("hi", "hello", "bye", "later"), greed.getWordsMutable());
        assertEquals(List.of("a", "b"), greed.getVoiceMutable().get("greet"));
        assertEquals(1, greed.getPools().get("p").size());
        // The datapack's lower-case treasure key lands on the base TREASURE list, giving two
        // entries.
        assertEquals(2, greed.getRoomPoolsByType().get("TREASURE").size());
        assertEquals(1, greed.getModifierPools().get("m").size());
    }

    @Test
    void datapackPatchesEditConfigFilesAsTheyLoad() throws Exception {
        // Patches live under data/<namespace>/patches/ at the config's own path. Namespace b's
        // patch is listed first, but the results show a's ops run first.
        launch("config/the_vault/bounty/board.json", BOARD,
                "datapacks/p/data/b/patches/bounty/board.json", "{\"ops\": [{\"op\": \"scale\", \"path\": [\"offeredScrolls\"], \"value\": 2}]}",
                "datapacks/p/data/a/patches/bounty/board.json", """
                        {"ops": [
                          {"op": "set", "path": ["offeredScrolls"], "value": 4},
                          {"op": "add", "path": ["rarityRankFalloff"], "value": 0.5},
                          {"op": "remove", "path": ["baseRarityWeights", "COMMON"]},
                          {"op": "scale", "path": ["heatPerRefresh"], "value": 2},
                          {"op": "set", "path": ["missing"], "value": 1},
                          {"op": "append", "path": ["flavorLinesByType", "kill"], "value": "c"},
                          {"op": "remove", "path": ["flavorLinesByType", "kill", {"$value": "a"}]},
                          {"op": "set", "path": ["ranks", 0, "renownCost"], "value": 11},
                          {"op": "scale", "path": ["ranks", {"renownCost": 20}, "renownCost"], "value": 2}]}""",
                "config/the_vault/bounty/rewards.json", "{\"rewardsByRarity\": {}}",
                "datapacks/p/data/a/patches/rewards.json", "{\"ops\": [{\"op\": \"add\", \"path\": [\"rewardsByRarity\", \"EPIC\"], \"value\": []}]}",
                "config/the_vault/bounty/tasks.json", "{\"tasks\": [{\"id\": \"t1\"}]}",
                "datapacks/p/data/a/patches/bounty/tasks.json", "{\"ops\": [{\"op\": \"set\", \"path\": [\"tasks\"], \"value\": \"none\"}]}",
                "datapacks/p/data/a/patches/greed/greed_trader.json",
                "{\"create\": {\"etchingPriceBase\": 2}, \"ops\": [{\"op\": \"scale\", \"path\": [\"etchingPriceBase\"], \"value\": 3}]}");

        BountyBoardConfigAccessor board = board();
        // Trace: a sets 4 and b then scales by 2, giving 8; the base value of 3 is discarded.
        assertEquals(8, board.getOfferedScrolls(), "a's set runs before b's scale");
        // BOARD has no rarityRankFalloff, and add on it yields 0.5.
        assertEquals(0.5f, board.getRarityRankFalloff());
        // Removing the only key, COMMON, leaves the weight map empty.
        assertTrue(board.getBaseRarityWeights().isEmpty());
        // The base heat of 5, scaled by 2.
        assertEquals(10, board.getHeatPerRefresh());
        // append makes [a, b, c], then the $value selector removes the element equal to a, leaving
        // [b, c].
        assertEquals(List.of("b", "c"), board.getFlavorLinesByType().get("kill"));
        // Rank 0 is set to 11 by index. The second rank is then found by the object selector
        // renownCost 20 and scaled to 40; the first no longer matches because it now holds 11.
        assertEquals(List.of(11, 40), renownCosts());
        // The patch sits at patches/rewards.json rather than patches/bounty/rewards.json, yet it
        // adds an EPIC key to the empty rewards map.
        assertEquals(List.of(VaultGearRarity.EPIC), List.copyOf(((BountyBoardRewardsConfigAccessor) ModConfigs.BOUNTY_BOARD_REWARDS)
                .getRewardsByRarity().keySet()), "a patch keyed by the file name alone applies");
        // Setting tasks to the string none would break the file, so the single base task t1 stays.
        assertEquals(1, ((BountyBoardTasksConfigAccessor) ModConfigs.BOUNTY_BOARD_TASKS).vhapi$getTasks().size(),
                "an unreadable result falls back to the unpatched file");
        // No greed file exists, so create supplies etchingPriceBase 2, which the op then scales by
        // 3 to 6.
        assertEquals(6, ((GreedTraderConfigAccessor) ModConfigs.GREED_TRADER).getEtchingPriceBase(), "created, then patched");
    }

    /**
     * Runs the same files three times under different conditions; conditions are registered
     * statically and persist between launches.
     */
    @Test
    void patchConditionsGatePatches() throws Exception {
        // The patch is gated on the config flag stash and would set logLines from 50 to 7.
        String[] files = {"config/the_vault/vault_stash.json", "{\"logLines\": 50}",
                "datapacks/p/data/a/patches/vault_stash.json", """
                        {"vhapi:conditions": {"type": "config_flag", "flag": "stash"},
                         "ops": [{"op": "set", "path": ["logLines"], "value": 7}]}"""};
        // No stash flag is registered yet, so the gate fails and logLines stays 50.
        launch(files);
        assertEquals(50, ((VaultStashConfigAccessor) ModConfigs.VAULT_STASH).getLogLines());

        ConfigFlagConditions.register("stash", () -> true);
        ConfigPatches.registerCondition("/vault_stash.json", ConfigLoadCondition.alwaysFalse());
        launch(files);
        assertEquals(50, ((VaultStashConfigAccessor) ModConfigs.VAULT_STASH).getLogLines());

        // Once the path conditions are cleared the patch applies and logLines becomes 7.
        ConfigPatches.clearConditions();
        launch(files);
        assertEquals(7, ((VaultStashConfigAccessor) ModConfigs.VAULT_STASH).getLogLines());
    }
}
