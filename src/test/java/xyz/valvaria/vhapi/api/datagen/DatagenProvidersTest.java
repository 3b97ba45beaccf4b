/*
 * Runs one data generation launch for the whole class. A test mod gathers one anonymous provider
 * per config kind, each filling its builder in registerConfigs, and the tests parse the JSON
 * written under data/vhtest in the shared output directory. Expected JSON is written in Gson's
 * lenient form, with bare keys and single quotes, then parsed and compared as trees. Key order and
 * spacing therefore do not matter, but array order does.
 */
package xyz.valvaria.vhapi.api.datagen;

import static org.junit.jupiter.api.Assertions.*;
import static xyz.valvaria.vhapi.api.datagen.lib.IPatchableProvider.PatchBuilder.path;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import iskallia.vault.antique.Antique;
import iskallia.vault.antique.condition.AntiqueCondition;
import iskallia.vault.antique.reward.AntiqueReward;
import iskallia.vault.config.VaultStashConfig.UnlockType;
import iskallia.vault.config.bounty.BountyBoardConfig;
import iskallia.vault.config.bounty.BountyBoardRewardsConfig;
import iskallia.vault.config.bounty.BountyBoardTasksConfig.Kind;
import iskallia.vault.config.customisation.CustomisationDiscovery;
import iskallia.vault.config.entry.ItemEntry;
import iskallia.vault.core.vault.challenge.action.DoubleChallengeAction;
import iskallia.vault.core.vault.challenge.action.ReferenceChallengeAction;
import iskallia.vault.core.world.data.entity.PartialEntity;
import iskallia.vault.core.world.data.tile.PartialTile;
import iskallia.vault.core.world.roll.DoubleRoll;
import iskallia.vault.core.world.roll.IntRoll;
import iskallia.vault.gear.VaultGearRarity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.data.DataGenerator;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;
import xyz.valvaria.vhapi.api.datagen.recipes.AbstractCrystalSealRecipesProvider;
import xyz.valvaria.vhapi.api.datagen.recipes.AbstractFocusRecipesProvider;
import xyz.valvaria.vhapi.mixin.accessors.ReferenceChallengeActionInvoker;

class DatagenProvidersTest {
    @TempDir
    static Path out;
    /**
     * Holds the exception thrown when the antiques builder is given an unregistered item, so a
     * test can check it after the launch.
     */
    static Throwable refused;
    /**
     * Registered in run as the_vault:gem and the_vault:dust, which are the ids the written JSON
     * uses.
     */
    static final Item GEM = new Item(), DUST = new Item();
    /**
     * EMERALD keys the antique entry the patch ops target; RL is reused as a tile, entity, tag and
     * gear model id.
     */
    static final ResourceLocation EMERALD = new ResourceLocation("the_vault:emerald"), RL = new ResourceLocation("the_vault:x");

    /**
     * Wraps a source string in a CustomisationDiscovery, which is written out as {source: s}.
     */
    static CustomisationDiscovery d(String s) {
        return new CustomisationDiscovery(s);
    }

    @Mod("vhtest")
    public static class TestMod {
        public TestMod() {
            // Registering on the Forge event bus in the constructor lets gather receive
            // GatherDataEvent during the launch.
            MinecraftForge.EVENT_BUS.register(this);
        }

        @SubscribeEvent
        public void gather(GatherDataEvent event) {
            DataGenerator g = event.getGenerator();
            // Both antiques are written to antiques.json unchanged. removeAntiqueEntry,
            // setRequiredCount and the replace calls do not touch that file; each becomes a patch
            // op, in call order, in patches/antiques.json.
            g.m_123914_(new AbstractAntiquesProvider(g, "vhtest") {
                public void registerConfigs() {
                    // The overload that takes an Antique fills name, subtext and reward
                    // description from the id path: ruby, ruby_subtext and ruby_reward.
                    builder.addAntique(EMERALD, "Emerald", "s", "r", 3, new AntiqueReward(), new AntiqueCondition())
                            .addAntique(new Antique(new ResourceLocation("the_vault:ruby")), 5, new AntiqueReward(), new AntiqueCondition());
                    removeAntiqueEntry(new ResourceLocation("the_vault:ruby"));
                    setRequiredCount(EMERALD, 7);
                    // This overload writes weight 1 per item and a count of min 1, max 1, and
                    // writes the NBT compound as a string.
                    replaceItemListRewards(EMERALD, b -> b.add(new ItemStack(GEM, 1, new CompoundTag(Map.of("k", "v")))).add(new ItemStack(DUST, 1)));
                    // This overload sets the count range to 2 to 4 and a weight of 0.5 per item.
                    replaceItemListRewards(EMERALD, 2, 4, 0.5, b -> b.add(new ItemStack(DUST, 1)));
                    // A raw op, with a path built by path(...), is written after the builder's
                    // ops.
                    addPatchOp("scale", path("antiques", "the_vault:emerald", "info", "requiredCount"), new JsonPrimitive(2));
                    // An Item that was never registered makes the builder throw
                    // IllegalArgumentException. No reward op for this call appears in the patch
                    // file, and catching the exception lets the remaining providers run.
                    try {
                        replaceItemListRewards(EMERALD, b -> b.add(new ItemStack(GEM, 1)).add(new ItemStack(new Item(), 1)));
                    } catch (IllegalArgumentException e) {
                        refused = e;
                    }
                }
            });
            g.m_123914_(new AbstractBountyBoardProvider(g, "vhtest") {
                public void registerConfigs() {
                    // Only offeredScrolls and the EPIC weight are set; the output shows every
                    // other scalar as 0 and every other map empty.
                    builder.offeredScrolls = 4;
                    builder.baseRarityWeights.put(VaultGearRarity.EPIC, 2f);
                    // A null customiser leaves the Rank at its defaults, written as renownCost 0.
                    // Two calls for the same type join into [a, b].
                    builder.addRank(new BountyBoardConfig.Rank(), r -> r.setRenownCost(50)).addRank(new BountyBoardConfig.Rank(), null)
                            .addFlavorLines("kill", List.of("a")).addFlavorLines("kill", List.of("b"));
                }
            });
            g.m_123914_(new AbstractBountyBoardRewardsProvider(g, "vhtest") {
                public void registerConfigs() {
                    // Both overloads give the same entry shape; the first builds it from stack 2
                    // gems, min 1 and max 3.
                    builder.addReward(VaultGearRarity.EPIC, new ItemStack(GEM, 2), 1, 3)
                            .addReward(VaultGearRarity.EPIC, new BountyBoardRewardsConfig.Entry(new ItemStack(DUST, 1), 4, 4));
                }
            });
            g.m_123914_(new AbstractBountyBoardTasksProvider(g, "vhtest") {
                public void registerConfigs() {
                    // t1 is shaped through a lambda and t2 is built bare; t2 is still written with
                    // effort 2.
                    builder.addTask("t1", e -> e.title("T").kind(Kind.KILL).effort(5)).addTask(builder.task("t2").build());
                }
            });
            g.m_123914_(new AbstractChallengeActionsProvider(g, "vhtest") {
                public void registerConfigs() {
                    Attribute speed = new Attribute("speed");
                    // The last integer of each add call becomes textColor, 1 to 12 in order. A
                    // DoubleRoll amount is written as a one-element list, and the mob attribute
                    // without one as an empty list.
                    builder.addReference("ref", "dbl", 1).addTileReward("tile", new PartialTile(RL), 2, "T", 2)
                            .addPlayerVanillaAttribute("patt", "P", null, speed, Operation.ADDITION, 3, new DoubleRoll(1, 2))
                            .addMobVanillaAttribute("matt", "M", null, speed, Operation.MULTIPLY_BASE, 4)
                            .addMultiplyActions("mul", "X", 5)
                            .addGroup("grp", 6, gb -> gb.addChild(new DoubleChallengeAction(new DoubleChallengeAction.Config()), new IntRoll(1, 1)))
                            .addForfeit("ff", true, 7).addDouble("dbl", 8).addModifier("mod", "m", 100, 9)
                            .addMobs("mobs", "Z", new PartialEntity(RL), "sp", new IntRoll(1, 3), 10)
                            .addFloatingItemReward("fl", new ItemStack(GEM, 1), "F", 1, 2, 11)
                            .addPool("pool", 12, pb -> pb.addLevel(3, wl -> wl.add(ReferenceChallengeActionInvoker.create(new ReferenceChallengeAction.Config("ff")), 2.0)));
                    // Pool reference edits do not change actions.json; they become ops in
                    // patches/challenge/actions.json that select the level 3 pool and then the
                    // entry by its value.
                    removePoolReference("pool", 3, "a");
                    replacePoolReference("pool", 3, "b", "c");
                }
            });
            g.m_123914_(new AbstractCustomisationDiscoveryProvider(g, "vhtest") {
                public void registerConfigs() {
                    // putTrail writes its key lower-cased as fire_trail, while the other keys keep
                    // their case.
                    builder.putPrefix("P", d("p")).putSuffix("S", d("s")).putEmblem("E", d("e")).putTrail("Fire_Trail", d("t")).putGearModel(RL, d("g"));
                }
            });
            g.m_123914_(new AbstractVaultStashProvider(g, "vhtest") {
                public void registerConfigs() {
                    builder.addCategory("gems", "Gems", GEM, i -> i.add(GEM).add(DUST), t -> t.add(RL))
                            .addLadder(f -> f.add(builder.ladderForm(DUST, 9)).add(builder.ladderForm(GEM, 1)))
                            .addBreakdown(GEM, List.of(builder.breakdownPart(DUST, 4)))
                            .addModelLook("m", "Model", null, "red", "snd", UnlockType.DEFAULT, null)
                            .addParticleLook("p", "Part", "v", "fire", UnlockType.DISCOVERY, d("x"))
                            .setFacetedFocus(GEM).setLogLines(50);
                }
            });
            g.m_123914_(new AbstractCrystalSealRecipesProvider(g, "vhtest") {
                public void registerConfigs() {
                    // Seal recipe with unlock level 10 and greed tier 2; inputs keep their add
                    // order.
                    builder.addSeal(new ItemStack(GEM, 1), 10, 2, b -> b.add(new ItemEntry(DUST, 3)).add(new ItemEntry(GEM, 1)));
                }
            });
            g.m_123914_(new AbstractFocusRecipesProvider(g, "vhtest") {
                public void registerConfigs() {
                    // Focus recipes are written without unlock fields.
                    builder.addFocus(new ItemStack(DUST, 1), b -> b.add(new ItemEntry(GEM, 2)));
                }
            });
        }
    }

    @BeforeAll
    static void run() throws Exception {
        // Items must be registered before the launch so the providers can write their ids; run is
        // static, as @BeforeAll requires under the default lifecycle.
        ForgeRegistries.ITEMS.register(new ResourceLocation("the_vault:gem"), GEM);
        ForgeRegistries.ITEMS.register(new ResourceLocation("the_vault:dust"), DUST);
        // --data runs data generation into out with TestMod loaded.
        Launcher.main(new String[]{"--data", out.toString(), TestMod.class.getName()});
    }

    /**
     * Files land under data/vhtest/ in the output directory; path is the config-relative name such
     * as bounty/board.json.
     */
    static JsonObject read(String path) throws Exception {
        return JsonParser.parseString(Files.readString(out.resolve("data/vhtest/" + path))).getAsJsonObject();
    }

    /**
     * Parsing the expected text into a tree makes the comparison ignore whitespace and key order.
     */
    static void json(String expected, JsonElement actual) {
        assertEquals(JsonParser.parseString(expected), actual);
    }

    @Test
    void antiquesWriteEntriesAndPatchOpsAndRefuseUnregisteredItems() throws Exception {
        // ruby is still present, with count 3 for emerald, because the remove and the count change
        // exist only as patch ops.
        json("{antiques:{'the_vault:emerald':{info:{name:Emerald,subtext:s,rewardDescription:r,requiredCount:3},reward:{},condition:{}},"
                + "'the_vault:ruby':{info:{name:ruby,subtext:ruby_subtext,rewardDescription:ruby_reward,requiredCount:5},reward:{},condition:{}}}}", read("antiques.json"));
        String at = "path:[antiques,'the_vault:emerald',";
        // Trace of the ops: remove ruby, set the count to 7, two reward replacements, then the raw
        // scale by 2; the refused call added nothing.
        json("{ops:[{op:remove,path:[antiques,'the_vault:ruby']},{op:set," + at + "info,requiredCount],value:7},"
                + "{op:set," + at + "reward],value:{results:[{item:{item:'the_vault:gem',nbt:'{k:\"v\"}'},weight:1},{item:{item:'the_vault:dust'},weight:1}],count:{min:1,max:1},type:'the_vault:item_list'}},"
                + "{op:set," + at + "reward],value:{results:[{item:{item:'the_vault:dust'},weight:0.5}],count:{min:2,max:4},type:'the_vault:item_list'}},"
                + "{op:scale," + at + "info,requiredCount],value:2}]}", read("patches/antiques.json"));
        assertInstanceOf(IllegalArgumentException.class, refused);
    }

    @Test
    void bountyBoardWritesSetFieldsRanksAndFlavorLines() throws Exception {
        // Scalars that were never set are written as 0 and maps as {}; the second rank shows that
        // a default Rank writes renownCost 0.
        json("{offeredScrolls:4,baseActiveBounties:0,refreshBasePrice:0,refreshPriceGrowth:0,heatPerRefresh:0,heatPerAbandon:0,coolingPerFinishedBounty:0,"
                + "renownRangePerRarity:{},reputationPerRarity:{},baseRarityWeights:{EPIC:2},rarityWeightChangePerRank:{},"
                + "ranks:[{renownCost:50},{renownCost:0}],flavorLinesByType:{kill:[a,b]}}", read("bounty/board.json"));
    }

    @Test
    void bountyRewardsWriteEntriesPerRarity() throws Exception {
        // Both entries sit under EPIC in add order, each written with its stack, minAmount and
        // maxAmount.
        json("{rewardsByRarity:{EPIC:[{stack:{item:'the_vault:gem',count:2},minAmount:1,maxAmount:3},"
                + "{stack:{item:'the_vault:dust',count:1},minAmount:4,maxAmount:4}]}}", read("bounty/rewards.json"));
    }

    @Test
    void bountyTasksWriteConsumerAndEntryTasksWithDefaults() throws Exception {
        // Defaults written for both tasks; effort is appended per task as 5 for t1 and 2 for t2,
        // which set none.
        String rest = "normalNumber:0,weight:1,minLevel:0,maxLevel:-1,minGreedTier:0,targetGrowthPerGreedTier:0,effort:";
        json("{tasks:[{id:t1,title:T,kind:KILL," + rest + "5},{id:t2," + rest + "2}]}", read("bounty/tasks.json"));
    }

    @Test
    void challengeActionsWriteEveryKindAndPoolPatches() throws Exception {
        String attr = "attribute:{descriptionId:speed},operation:";
        // Each action is wrapped in a config object; the group child is written as a pair of its
        // action and its IntRoll.
        json("{values:{ref:{config:{target:dbl,textColor:1}},tile:{config:{tile:{id:'the_vault:x'},count:2,name:T,textColor:2}},"
                + "patt:{config:{name:P," + attr + "ADDITION,amount:[{min:1,max:2}],textColor:3}},"
                + "matt:{config:{name:M," + attr + "MULTIPLY_BASE,amount:[],textColor:4}},mul:{config:{name:X,textColor:5}},"
                + "grp:{config:{children:[[{config:{textColor:0}},{min:1,max:1}]],textColor:6}},ff:{config:{loot:true,textColor:7}},"
                + "dbl:{config:{textColor:8}},mod:{config:{modifierId:m,time:100,textColor:9}},"
                + "mobs:{config:{name:Z,entity:{id:'the_vault:x'},spawner:sp,count:{min:1,max:3},textColor:10}},"
                + "fl:{config:{item:{item:'the_vault:gem',count:1},name:F,color1:1,color2:2,textColor:11}},"
                + "pool:{config:{pools:[{level:3,pool:[{value:{config:{target:ff,textColor:0}},weight:2}]}],textColor:12}}}}", read("challenge/actions.json"));
        // Patch paths select the level 3 pool with {level:3} and the entry with {value: name}; the
        // set op then targets that entry's value.
        String pool = "path:[values,pool,levels,{level:3},pool,{value:";
        json("{ops:[{op:remove," + pool + "a}]},{op:set," + pool + "b},value],value:c}]}", read("patches/challenge/actions.json"));
    }

    @Test
    void customisationDiscoveryLowerCasesTrailIds() throws Exception {
        // Only the trail key changes case: Fire_Trail becomes fire_trail, while P, S and E stay
        // upper case.
        json("{prefixes:{P:{source:p}},suffixes:{S:{source:s}},emblems:{E:{source:e}},trails:{fire_trail:{source:t}},"
                + "gearModels:{'the_vault:x':{source:g}}}", read("customisation_discovery.json"));
    }

    @Test
    void vaultStashWritesCategoriesLaddersBreakdownsLooksAndScalars() throws Exception {
        // logMergeSeconds is written as 0 though the provider never set it, and the model look's
        // null discovery leaves only the unlock type.
        json("{facetedFocus:'the_vault:gem',logLines:50,logMergeSeconds:0,"
                + "categories:[{id:gems,name:Gems,icon:'the_vault:gem',items:['the_vault:gem','the_vault:dust'],itemTags:['the_vault:x']}],"
                + "ladders:[{forms:[{item:'the_vault:dust',factor:9},{item:'the_vault:gem',factor:1}]}],"
                + "breakdowns:[{item:'the_vault:gem',into:[{item:'the_vault:dust',count:4}]}],"
                + "looks:{models:[{id:m,name:Model,tint:red,sound:snd,unlock:{type:DEFAULT}}],"
                + "particles:[{id:p,name:Part,variant:v,trail:fire,unlock:{type:DISCOVERY,discovery:{source:x}}}]}}", read("vault_stash.json"));
    }

    @Test
    void recipeProvidersWriteOutputsAndInputs() throws Exception {
        // Recipe configs are written to vault_recipes/, as crystal_seal.json and forged_foci.json.
        json("{configRecipes:[{unlockLevel:10,unlockGreedTier:2,output:{item:'the_vault:gem',count:1},"
                + "inputs:[{item:'the_vault:dust',count:3},{item:'the_vault:gem',count:1}]}]}", read("vault_recipes/crystal_seal.json"));
        json("{configRecipes:[{output:{item:'the_vault:dust',count:1},inputs:[{item:'the_vault:gem',count:2}]}]}", read("vault_recipes/forged_foci.json"));
    }
}
