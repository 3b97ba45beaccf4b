/*
 * Tests how vhapi:conditions entries parse and evaluate through ConfigLoadCondition: mod checks
 * with version ranges, config flags, and/or/not combinators, and malformed input. The static block
 * adds a mod jade at version 1.5.0 to ModList before any test runs. The helpers wrap a condition
 * string under the vhapi:conditions key and evaluate it, and T and F are conditions that are true
 * and false.
 */
package xyz.valvaria.vhapi.api.lib.core.conditions;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModInfo;
import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.junit.jupiter.api.Test;

class ConfigLoadConditionTest {
    /**
     * Single-quoted JSON is accepted by Gson's lenient parser.
     */
    static final String T = "{'type':'mod_loaded','modid':'jade'}", F = "{'type':'mod_loaded','modid':'none'}";

    static {
        ModList.get().add(new ModContainer(new IModInfo() {
            public String getModId() { return "jade"; }
            public ArtifactVersion getVersion() { return new DefaultArtifactVersion("1.5.0"); }
        }));
    }

    static ConfigLoadCondition parse(String conds) {
        return ConfigLoadCondition.fromJson(JsonParser.parseString("{'vhapi:conditions':" + conds + "}").getAsJsonObject());
    }

    static boolean test(String conds) {
        return parse(conds).test();
    }

    static boolean mod(String type, String id, String extra) {
        return test("{'type':'" + type + "','modid':'" + id + "'" + extra + "}");
    }

    @Test
    void modConditionsWithVersionRanges() {
        assertTrue(mod("mod_loaded", "jade", ""));
        assertFalse(mod("mod_loaded", "none", ""));
        assertTrue(mod("mod_loaded", "jade", ",'version':'[1.0,2.0)'"));
        // jade 1.5.0 lies outside [2.0,), and an inverted range like [2.0,1.0] matches nothing.
        assertFalse(mod("mod_loaded", "jade", ",'version':'[2.0,)'"));
        assertFalse(mod("mod_loaded", "jade", ",'version':'[2.0,1.0]'"));
        // versionRange alone works like version.
        assertFalse(mod("mod_loaded", "jade", ",'versionRange':'[2.0,)'"));
        // When both keys are present, version is used and versionRange is ignored.
        assertTrue(mod("mod_loaded", "jade", ",'version':'[1.0,)','versionRange':'[2.0,)'"));
        assertFalse(mod("mod_loaded", "jade", ",'version':' ','versionRange':'[2.0,)'"));
        assertFalse(mod("mod_not_loaded", "jade", ""));
        assertTrue(mod("mod_not_loaded", "none", ""));
        assertFalse(mod("mod_not_loaded", "jade", ",'version':'[1.0,2.0)'"));
        assertTrue(mod("mod_not_loaded", "jade", ",'versionRange':'[2.0,)'"));
        // For a valid modid, mod_not_loaded is the negation of mod_loaded, so a range that fails
        // under mod_loaded passes here.
        assertTrue(mod("mod_not_loaded", "jade", ",'version':'[2.0,1.0]'"));
        assertFalse(mod("mod_not_loaded", "jade", ",'version':'[1.0,)','versionRange':'[2.0,)'"));
    }

    @Test
    void configFlags() {
        ConfigLoadCondition c = parse("{'type':'config_flag','flag':'f'}");
        // An unregistered flag is false.
        assertFalse(c.test());
        ConfigFlagConditions.register("f", () -> true);
        assertTrue(c.test());
        // A supplier returning null counts as false.
        ConfigFlagConditions.register("f", () -> null);
        assertFalse(c.test());
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        ForgeConfigSpec.ConfigValue<Boolean> v = b.define("f", true);
        ForgeConfigSpec spec = b.build();
        ConfigFlagConditions.register("f", v);
        // The ConfigValue reads false until spec.load() fills in its default of true.
        assertFalse(c.test());
        assertFalse(ConfigLoadCondition.configFlag(v).test());
        spec.load();
        assertTrue(c.test());
        assertTrue(ConfigLoadCondition.configFlag(v).test());
        v.set(false);
        assertFalse(c.test());
        // A supplier that throws makes the condition false.
        assertFalse(ConfigLoadCondition.configFlag(() -> { throw new IllegalStateException(); }).test());
        // unregister returns true only when a flag was removed, so a second call gives false.
        assertTrue(ConfigFlagConditions.unregister("f"));
        assertFalse(ConfigFlagConditions.unregister("f"));
        assertFalse(ConfigFlagConditions.test("f"));
    }

    @Test
    void andOrNot() {
        // A bare array means and; the empty array is true.
        assertTrue(test("[" + T + "," + T + "]"));
        assertFalse(test("[" + T + "," + F + "]"));
        assertTrue(test("[]"));
        assertFalse(test("{'type':'and','conditions':[" + T + "," + F + "]}"));
        assertTrue(test("{'type':'and','conditions':[]}"));
        assertTrue(test("{'type':'and','values':[" + T + "]}"));
        // When both conditions and values are present, conditions is used.
        assertFalse(test("{'type':'and','conditions':[" + F + "],'values':[" + T + "]}"));
        assertFalse(test("{'type':'and'}"));
        // A non-object element makes the whole and false.
        assertFalse(test("{'type':'and','conditions':[" + T + ",1]}"));
        assertTrue(test("{'type':'or','conditions':[" + F + "," + T + "]}"));
        assertFalse(test("{'type':'or','conditions':[" + F + "," + F + "]}"));
        // An empty or is false, unlike an empty and.
        assertFalse(test("{'type':'or','conditions':[]}"));
        assertTrue(test("{'type':'or','values':[" + T + "]}"));
        assertFalse(test("{'type':'not','condition':" + T + "}"));
        assertTrue(test("{'type':'not','condition':" + F + "}"));
        assertTrue(test("{'type':'not','value':" + F + "}"));
        // condition is used over value even when it is invalid, so the result is false instead of
        // not F.
        assertFalse(test("{'type':'not','condition':1,'value':" + F + "}"));
        assertFalse(test("{'type':'not'}"));
    }

    @Test
    void malformedForms() {
        assertFalse(test("{'modid':'jade'}"));
        assertFalse(test("{'type':['mod_loaded'],'modid':'jade'}"));
        // An unknown type is true, while a missing or non-string type is false.
        assertTrue(test("{'type':'future_thing'}"));
        assertFalse(test("[" + T + ",1]"));
        assertFalse(test("[" + T + ",null]"));
        assertFalse(test("'mod_loaded'"));
        assertFalse(test("{'type':'mod_loaded'}"));
        // A blank modid is malformed and gives false even under mod_not_loaded.
        assertFalse(test("{'type':'mod_not_loaded','modid':' '}"));
        assertFalse(test("{'type':'config_flag'}"));
        // A JSON null condition, a missing key and a null object are all true.
        assertTrue(test("null"));
        assertTrue(ConfigLoadCondition.fromJson(new JsonObject()).test());
        assertTrue(ConfigLoadCondition.fromJson(null).test());
    }
}
