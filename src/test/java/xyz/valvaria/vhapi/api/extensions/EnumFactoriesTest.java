/*
 * Tests the factories that add new constants to vault enums at runtime. Each test creates a
 * constant, passing U as the class whose switches must learn it. check() then confirms the
 * constant is last in values(), is found by valueOf, falls to the default case of s(), and carries
 * the expected instance fields. Names built from a ResourceLocation come out as the upper-cased
 * namespace and path, joined by an underscore, with slashes also turned into underscores, so
 * mymod:sub/rules becomes MYMOD_SUB_RULES. Plain string names are used as given. Some factories
 * also keep side tables, such as preview drawers, recipe associations, identify sounds and crate
 * keys, and the tests read those back.
 */
package xyz.valvaria.vhapi.api.extensions;

import static org.junit.jupiter.api.Assertions.*;

import iskallia.vault.block.VaultCrateBlock;
import iskallia.vault.client.atlas.TextureAtlasRegion;
import iskallia.vault.client.gui.helper.ObjectiveHudPreview.Kind;
import iskallia.vault.client.gui.screen.block.crystal.ObjectiveSealLook;
import iskallia.vault.client.gui.screen.block.vaultstash.VaultStashScreen;
import iskallia.vault.client.gui.screen.canvas.CanvasBigSlot;
import iskallia.vault.client.gui.screen.options.OptionsMenuTab;
import iskallia.vault.client.gui.screen.options.WorldRulesTab;
import iskallia.vault.client.gui.screen.options.ui.OptionsCanvas;
import iskallia.vault.config.entry.recipe.ConfigFocusRecipe;
import iskallia.vault.config.gear.VaultGearTierConfig.ModifierAffixTagGroup;
import iskallia.vault.config.recipe.ForgeRecipeType;
import iskallia.vault.config.recipe.ForgeRecipesConfig;
import iskallia.vault.config.recipe.ForgedFociRecipesConfig;
import iskallia.vault.container.VaultForgeContainer;
import iskallia.vault.gear.VaultGearClassification;
import iskallia.vault.gear.VaultGearRarity;
import iskallia.vault.gear.attribute.VaultGearModifier;
import iskallia.vault.gear.attribute.VaultGearModifier.AffixCategory;
import iskallia.vault.gear.attribute.VaultGearModifier.AffixType;
import iskallia.vault.gear.crafting.recipe.VaultForgeRecipe;
import iskallia.vault.gear.data.VaultGearData;
import iskallia.vault.item.crystal.objective.CrystalObjective;
import iskallia.vault.item.tool.ToolMaterial;
import iskallia.vault.network.message.transmog.DiscoveredEntriesMessage;
import iskallia.vault.util.calc.PlayerStat;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import xyz.valvaria.vhapi.api.extensions.client.*;
import xyz.valvaria.vhapi.api.extensions.gear.*;
import xyz.valvaria.vhapi.api.extensions.general.*;

// The switches below are this class's own, so javac puts their maps in EnumFactoriesTest$N and this class is the switch user.
class EnumFactoriesTest {
    /**
     * Passed to every create call as the class holding switches over the extended enums.
     */
    static final Class<?> U = EnumFactoriesTest.class;
    /**
     * Marker for a field slot that check() counts but does not compare, used for lambdas or values
     * the factory builds itself.
     */
    static final Object ANY = new Object();

    /**
     * Each s() has one named case returning 1, so a newly added constant must reach default and
     * return 0, which check() asserts.
     */
    static int s(Kind x) { switch (x) { case BOSS: return 1; default: return 0; } }
    static int s(ObjectiveSealLook x) { switch (x) { case SCAVENGER: return 1; default: return 0; } }
    static int s(OptionsMenuTab x) { switch (x) { case GENERAL: return 1; default: return 0; } }
    static int s(WorldRulesTab x) { switch (x) { case LOOT: return 1; default: return 0; } }
    static int s(VaultForgeContainer.Tab x) { switch (x) { case GEAR: return 1; default: return 0; } }
    static int s(VaultStashScreen.Tab x) { switch (x) { case ALL: return 1; default: return 0; } }
    static int s(AffixCategory x) { switch (x) { case NONE: return 1; default: return 0; } }
    static int s(VaultGearClassification x) { switch (x) { case ARMOR: return 1; default: return 0; } }
    static int s(VaultGearRarity x) { switch (x) { case EPIC: return 1; default: return 0; } }
    static int s(DiscoveredEntriesMessage.Type x) { switch (x) { case MODELS: return 1; default: return 0; } }
    static int s(PlayerStat x) { switch (x) { case LUCK: return 1; default: return 0; } }
    static int s(ForgeRecipeType x) { switch (x) { case FOCUS: return 1; default: return 0; } }
    static int s(ModifierAffixTagGroup x) { switch (x) { case PREFIX: return 1; default: return 0; } }
    static int s(VaultCrateBlock.Type x) { switch (x) { case BOSS: return 1; default: return 0; } }
    static int s(ToolMaterial x) { switch (x) { case CHROMATIC_IRON: return 1; default: return 0; } }

    @BeforeAll
    static void buildSwitchMaps() {
        // Calling one switch loads the class holding the switch maps before any factory runs, so
        // the factories meet maps already built from the original constants.
        assertEquals(1, s(PlayerStat.LUCK));
    }

    static ResourceLocation id(String path) {
        // The mymod namespace is the MYMOD_ prefix seen in the expected names.
        return new ResourceLocation("mymod", path);
    }

    /** Checks the new constant is last in values(), found by valueOf, took the default branch, and holds these fields. */
    static <E extends Enum<E>> List<Object> check(E c, String name, int sw, Object... fields) throws Exception {
        Class<E> type = c.getDeclaringClass();
        E[] all = type.getEnumConstants();
        assertEquals(name, c.name());
        // The constant must be both the last element and carry the last ordinal, so values() and
        // ordinal() agree.
        assertSame(c, all[all.length - 1]);
        assertEquals(all.length - 1, c.ordinal());
        assertSame(c, Enum.valueOf(type, name));
        // 0 is the default branch of s(), so the switch map did not send the new constant to a
        // named case.
        assertEquals(0, sw);
        List<Object> got = new ArrayList<>();
        // Instance fields are gathered in the order getDeclaredFields returns them, and the
        // expected arguments must follow that order.
        for (Field f : type.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                got.add(f.get(c));
            }
        }
        // The count must match exactly, so an ANY slot still stands for one field.
        assertEquals(fields.length, got.size());
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != ANY) assertEquals(fields[i], got.get(i), "field " + i);
        }
        // Returned so that tests can call the lambda fields that ANY skipped.
        return got;
    }

    @Test
    void hudPreviewKind() throws Exception {
        var f = ObjectiveHudPreviewKindFactory.INSTANCE;
        ObjectiveHudPreviewKindFactory.PreviewDrawer d = (c, i, l, t, w, h, now) -> {};
        // Drawers passed at creation are stored, so getPreviewDrawer returns the same instance.
        Kind k = f.createWithPreview(id("laps"), d, U);
        check(k, "MYMOD_LAPS", s(k));
        assertSame(d, f.getPreviewDrawer(k));
        Kind p = f.create("PLAIN", U);
        check(p, "PLAIN", s(p));
        // A constant made without a drawer has none until registerPreview is called.
        assertNull(f.getPreviewDrawer(p));
        f.registerPreview(p, d);
        assertSame(d, f.getPreviewDrawer(p));

        OptionsCanvas canvas = new OptionsCanvas();
        assertEquals(0.25f, ObjectiveHudPreviewKindFactory.loopedFill(5000));
        // pushBar pushes the canvas pose stack once and returns it, leaving depth 1.
        assertSame(canvas.poseStack, ObjectiveHudPreviewKindFactory.pushBar(canvas, 0, 0, 1, 1));
        assertEquals(1, canvas.poseStack.depth());
        ObjectiveHudPreviewKindFactory.smallText(canvas, "hi", 0, 0, 1, 0);
        assertEquals(List.of("hi"), canvas.texts);
    }

    @Test
    void sealLookAndMenuTabs() throws Exception {
        Item seal = new Item();
        Supplier<CrystalObjective> obj = CrystalObjective::new;
        ObjectiveSealLook l = ObjectiveSealLookFactory.INSTANCE.create(id("race"), seal, obj, "Race",
                VaultCrateBlock.Type.BOSS, Kind.BOSS, 4, "Run", "Note", U);
        // The trailing -1 is not passed in; the factory supplies that last field.
        check(l, "MYMOD_RACE", s(l), seal, obj, "Race", VaultCrateBlock.Type.BOSS, Kind.BOSS, 4, "Run", "Note", -1);

        TextureAtlasRegion icon = new TextureAtlasRegion(id("icon"));
        OptionsMenuTab o = OptionsMenuTabFactory.INSTANCE.create(id("fire_tab"), "Fire", icon, U);
        check(o, "MYMOD_FIRE_TAB", s(o), "Fire", icon);
        WorldRulesTab w = WorldRulesTabFactory.INSTANCE.create(id("sub/rules"), "Rules", icon, U);
        check(w, "MYMOD_SUB_RULES", s(w), "Rules", icon);
    }

    @Test
    void forgeTab() throws Exception {
        var f = VaultForgeTabFactory.INSTANCE;
        VaultForgeContainer.Tab t = f.create(id("anvil"), U);
        check(t, "MYMOD_ANVIL", s(t));
        var grid = new VaultForgeTabFactory.GridData("Anvil", "Head", new CanvasBigSlot.EmptyIcon(id("slot")));
        f.associateTabWithRecipeType(t, ForgeRecipeType.FOCUS);
        f.associateTabWithRecipeGrid(t, grid);
        assertSame(ForgeRecipeType.FOCUS, f.getAssociatedRecipeType(t));
        assertNull(f.getAssociatedRecipeType(VaultForgeContainer.Tab.GEAR));
        assertSame(t, f.getAssociatedTab(ForgeRecipeType.FOCUS));
        assertEquals(Map.of(t, grid), f.getGridData());
    }

    @Test
    void stashTab() throws Exception {
        // The row string BOTTOM is resolved to TabRow.BOTTOM; an unknown row such as MIDDLE is
        // rejected with IllegalArgumentException.
        VaultStashScreen.Tab t = VaultStashTabFactory.INSTANCE.create(id("gems"), "BOTTOM", 2, 3, true, "gems", U);
        check(t, "MYMOD_GEMS", s(t), VaultStashScreen.TabRow.BOTTOM, 2, 3, true, "gems");
        assertThrows(IllegalArgumentException.class,
                () -> VaultStashTabFactory.INSTANCE.create(id("odd"), "MIDDLE", 0, 0, false, "odd", U));
        // Checked after the rejected call, so a failed create must not have added a constant.
        assertEquals(2, VaultStashScreen.Tab.values().length);
    }

    @Test
    @SuppressWarnings("unchecked")
    void gearCategoriesAndClassifications() throws Exception {
        AffixCategory a = AffixCategoryFactory.INSTANCE.create(id("frost"), "Frost", null, id("ice"), U);
        // With a null function the factory stores one that returned its input for x, which is why
        // that slot uses ANY.
        List<Object> v = check(a, "MYMOD_FROST", s(a), "Frost", ANY, id("ice"));
        assertEquals("x", ((Function<Object, Object>) v.get(1)).apply("x"));

        Function<VaultGearRarity, Integer> count = r -> 7;
        VaultGearClassification c = VaultGearClassificationFactory.INSTANCE.create("RINGS", count, U);
        check(c, "RINGS", s(c), count);
        // A null count function is rejected, and the count check below shows no constant was
        // added.
        assertThrows(NullPointerException.class, () -> VaultGearClassificationFactory.INSTANCE.create("BAD", null, U));
        assertEquals(2, VaultGearClassification.values().length);
    }

    @Test
    void rarities() throws Exception {
        var f = VaultGearRarityFactory.INSTANCE;
        SoundEvent sound = new SoundEvent(id("ding"));
        TextColor green = TextColor.m_131270_(ChatFormatting.GREEN);
        VaultGearRarity r = f.create("MYTHIC", green, 1, 2, 3, 4, 5, 6, 7, 8, 9, sound, 0, U);
        check(r, "MYTHIC", s(r), green, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        assertSame(sound, f.getIdentifySound(r));
        // The pixel value given at creation is returned as given, 0 here.
        assertEquals(0, f.getIdentifyPixels(r));

        // The ChatFormatting overload converts GOLD to a TextColor with value 0xFFAA00; null sound
        // and pixels are kept as null.
        VaultGearRarity g = f.create(id("gilded"), ChatFormatting.GOLD, 9, 8, 7, 6, 5, 4, 3, 2, 1, null, null, U);
        List<Object> v = check(g, "MYMOD_GILDED", s(g), ANY, 9, 8, 7, 6, 5, 4, 3, 2, 1);
        assertEquals(0xFFAA00, ((TextColor) v.get(0)).getValue());
        assertNull(f.getIdentifySound(g));
        assertNull(f.getIdentifyPixels(g));
    }

    @Test
    void discoveredEntriesAndPlayerStats() throws Exception {
        DiscoveredEntriesMessage.Type d = DiscoveredEntriesTypeFactory.INSTANCE.create(id("charms"), U);
        check(d, "MYMOD_CHARMS", s(d));
        PlayerStat p = PlayerStatFactory.INSTANCE.create("THORNS", U);
        check(p, "THORNS", s(p));
    }

    @Test
    @SuppressWarnings("unchecked")
    void forgeRecipeType() throws Exception {
        Item orb = new Item();
        // Registered so that the recipe lookup can resolve orb by its id.
        ForgeRegistries.ITEMS.register(id("orb"), orb);
        BiFunction<ResourceLocation, ItemStack, VaultForgeRecipe> ctor = VaultForgeRecipe::new;
        AtomicReference<ForgeRecipesConfig<?, ?>> config = new AtomicReference<>();
        Supplier<ForgeRecipesConfig<?, ?>> sup = config::get;
        ForgeRecipeType t = ForgeRecipeTypeFactory.INSTANCE.create(id("orbs"), ctor, sup, U);
        List<Object> v = check(t, "MYMOD_ORBS", s(t), ctor, sup, ANY);

        ForgedFociRecipesConfig foci = new ForgedFociRecipesConfig();
        foci.getConfigRecipes().add(new ConfigFocusRecipe(new ItemStack(orb, 1)));
        // The config is supplied only after create, so the lookup reads the supplier when called
        // rather than when the constant was built.
        config.set(foci);
        var recipes = ((Supplier<Function<ResourceLocation, VaultForgeRecipe>>) v.get(2)).get();
        assertEquals(id("orb"), recipes.apply(id("orb")).getId());
        // An id with no matching recipe yields null.
        assertNull(recipes.apply(id("none")));
    }

    @Test
    @SuppressWarnings("unchecked")
    void affixTagGroup() throws Exception {
        ModifierAffixTagGroup g = ModifierAffixTagGroupFactory.INSTANCE.createForAffixType(id("tails"), AffixType.SUFFIX, U);
        List<Object> v = check(g, "MYMOD_TAILS", s(g), AffixType.SUFFIX, ANY);
        VaultGearData data = new VaultGearData();
        VaultGearModifier<Integer> mod = new VaultGearModifier<>(1);
        // The factory-built predicate returned true and put the modifier into the SUFFIX list of
        // the gear data.
        assertTrue(((BiPredicate<VaultGearData, VaultGearModifier<?>>) v.get(1)).test(data, mod));
        assertEquals(List.of(mod), data.getModifiers(AffixType.SUFFIX));
    }

    @Test
    void cratesAndToolMaterials() throws Exception {
        var f = VaultCrateTypeFactory.INSTANCE;
        Block block = new Block();
        VaultCrateBlock.Type a = f.create(id("big/Chest"), block, U);
        check(a, "MYMOD_BIG_CHEST", s(a));
        // The crate key lower-cases the path, so big/Chest becomes big/chest, while the constant
        // name is upper-cased.
        assertEquals(new VaultCrateTypeFactory.CratePair("big/chest", block), f.getCrateKey(a));
        VaultCrateBlock.Type b = f.create("ODD_CRATE", block, U);
        check(b, "ODD_CRATE", s(b));
        assertEquals(new VaultCrateTypeFactory.CratePair("odd_crate", block), f.getCrateKey(b));

        ToolMaterial m = VaultToolMaterialFactory.INSTANCE.create("STEEL", "steel", 2, 3, 5.5f, 900, 4, U);
        // The translation key is derived from the material id, so steel gives
        // item.the_vault.tool.material.steel.
        check(m, "STEEL", s(m), "steel", "item.the_vault.tool.material.steel", 2, 3, 5.5f, 900, 4);
    }
}
