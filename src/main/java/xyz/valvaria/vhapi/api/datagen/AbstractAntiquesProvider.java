package xyz.valvaria.vhapi.api.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import iskallia.vault.antique.Antique;
import iskallia.vault.antique.condition.AntiqueCondition;
import iskallia.vault.antique.reward.AntiqueReward;
import iskallia.vault.config.AntiquesConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.data.DataGenerator;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import xyz.valvaria.vhapi.api.datagen.lib.BasicListBuilder;
import xyz.valvaria.vhapi.api.datagen.lib.IPatchableProvider;
import xyz.valvaria.vhapi.api.datagen.lib.VaultConfigBuilder;
import xyz.valvaria.vhapi.api.patches.ConfigPatch;
import xyz.valvaria.vhapi.mixin.accessors.AntiquesConfigAccessor;
import xyz.valvaria.vhapi.mixin.accessors.AntiquesConfigEntryAccessor;
import xyz.valvaria.vhapi.mixin.accessors.AntiquesConfigInfoAccessor;

/**
 * Abstract data provider for the Antiques configuration.
 *
 * <p>Supports two modes of operation:</p>
 * <ul>
 *   <li><b>Full replacement</b> — override {@link #registerConfigs()} and define all antiques
 *       with the {@link Builder}.</li>
 *   <li><b>Incremental patching</b> — use the helpers ({@link #removeAntiqueEntry},
 *       {@link #setRequiredCount}, {@link #replaceItemListRewards}, {@link #addPatchOp})
 *       to collect patch ops that {@link #registerPatches} emits for {@code /antiques.json}.</li>
 * </ul>
 */
public abstract class AbstractAntiquesProvider
        extends AbstractVaultConfigDataProvider<AbstractAntiquesProvider.Builder>
        implements IPatchableProvider<AbstractAntiquesProvider.Builder> {

    /**
     * Ops are kept in call order and sent out as one patch. Nothing removes or merges them, so
     * calling a helper twice for the same antique adds two ops.
     */
    private final List<ConfigPatch.Op> patchOps = new ArrayList<>();

    protected AbstractAntiquesProvider(DataGenerator generator, String modid) {
        super(generator, modid, "antiques", Builder::new);
    }

    @Override
    public abstract void registerConfigs();

    public String m_6055_() {
        return modid + " Antiques Data Provider";
    }

    /** Emits the accumulated patch ops (if any) for {@code /antiques.json}. */
    @Override
    public void registerPatches(PatchCollector collector) {
        // With no ops collected, no patch is registered for the file at all, rather than an empty
        // one.
        if (!patchOps.isEmpty()) {
            collector.put("/antiques.json", new ConfigPatch(null, patchOps));
        }
    }

    /**
     * Adds a raw {@link ConfigPatch.Op} to the pending patch list.
     *
     * @param op    operation type, e.g. {@code "set"} or {@code "remove"}
     * @param path  JSON path tokens, e.g. {@code ["antiques", "the_vault:emerald", "reward"]}
     * @param value value for {@code "set"} ops; {@code null} for {@code "remove"}
     */
    public void addPatchOp(String op, JsonArray path, @Nullable JsonElement value) {
        // Neither the op name nor the path is checked here. Bad values only show up when the patch
        // is applied.
        patchOps.add(new ConfigPatch.Op(op, path, value));
    }

    /**
     * Removes the antiques entry for the given identifier.
     *
     * @param identifier the registry key of the antique to remove
     */
    public void removeAntiqueEntry(ResourceLocation identifier) {
        // The path is ["antiques", id], for example ["antiques", "the_vault:emerald"], which
        // targets the whole entry.
        JsonArray path = new JsonArray();
        path.add("antiques");
        path.add(identifier.toString());
        addPatchOp(ConfigPatch.REMOVE, path, null);
    }

    /**
     * Sets the {@code requiredCount} for an antique entry.
     *
     * @param identifier the registry key of the antique to patch
     * @param count      the new required count
     */
    public void setRequiredCount(ResourceLocation identifier, int count) {
        // The count is not range-checked. For example, 3 becomes the value 3 at
        // antiques/<id>/info/requiredCount.
        JsonArray path = new JsonArray();
        path.add("antiques");
        path.add(identifier.toString());
        path.add("info");
        path.add("requiredCount");
        addPatchOp(ConfigPatch.SET, path, new JsonPrimitive(count));
    }

    /**
     * Replaces the reward of an antique with a flat item list using default count (1–1)
     * and weight (1.0) for every entry.
     *
     * @param identifier the registry key of the antique to patch
     * @param configurer lambda that adds {@link ItemStack} entries to the provided builder
     */
    public void replaceItemListRewards(ResourceLocation identifier,
            Consumer<BasicListBuilder<ItemStack>> configurer) {
        // Every entry gets count min 1, max 1 and weight 1.0.
        replaceItemListRewards(identifier, 1, 1, 1.0, configurer);
    }

    /**
     * Replaces the reward of an antique with a flat item list using explicit count and weight for every entry.
     *
     * @param identifier   the registry key of the antique to patch
     * @param minCount     minimum item count per drop
     * @param maxCount     maximum item count per drop
     * @param weight       probability weight for every entry
     * @param configurer   lambda that adds {@link ItemStack} entries to the provided builder
     */
    public void replaceItemListRewards(ResourceLocation identifier, int minCount, int maxCount,
            double weight,
            Consumer<BasicListBuilder<ItemStack>> configurer) {
        // The configurer fills the list before any serialization, and every entry gets the same
        // weight.
        BasicListBuilder<ItemStack> builder = new BasicListBuilder<>();
        configurer.accept(builder);

        JsonArray results = builder.buildJsonArray(itemStack -> {
            JsonObject serializedItem = new JsonObject();

            // An unregistered item throws before addPatchOp is reached, so a failing call leaves
            // no partial op behind.
            ResourceLocation itemKey = ForgeRegistries.ITEMS.getKey(itemStack.m_41720_());
            if (itemKey == null) {
                throw new IllegalArgumentException(
                        "Unregistered item in stack: " + itemStack);
            }

            serializedItem.addProperty("item", itemKey.toString());

            // nbt is written only when m_41783_ gives a non-null tag and m_128456_ is false on it.
            // The tag is stored in its toString form.
            CompoundTag itemNbt = itemStack.m_41783_();
            if (itemNbt != null && !itemNbt.m_128456_()) {
                serializedItem.addProperty("nbt", itemNbt.toString());
            }

            JsonObject resultEntry = new JsonObject();
            resultEntry.add("item", serializedItem);
            resultEntry.addProperty("weight", weight);
            return resultEntry;
        });

        // minCount and maxCount are not checked against each other.
        JsonObject count = new JsonObject();
        count.addProperty("min", minCount);
        count.addProperty("max", maxCount);

        // The result has the shape
        // {"results":[{"item":{"item":id,"nbt"?},"weight":w}],"count":{"min":a,"max":b},"type":"the_vault:item_list"}.
        JsonObject reward = new JsonObject();
        reward.add("results", results);
        reward.add("count", count);
        reward.addProperty("type", "the_vault:item_list");

        JsonArray path = new JsonArray();
        path.add("antiques");
        path.add(identifier.toString());
        path.add("reward");
        // The set targets antiques/<id>/reward, so it replaces the whole reward object and not
        // single results.
        addPatchOp(ConfigPatch.SET, path, reward);
    }

    // -------------------------------------------------------------------------
    // Builder
    // -------------------------------------------------------------------------

    /**
     * Fluent builder for {@link AntiquesConfig}. Its helpers map directly to the
     * {@code Info}/{@code Entry} structure.
     */
    public static class Builder extends VaultConfigBuilder<AntiquesConfig> {

        /** Incrementally accumulated antique entries. */
        public final Map<ResourceLocation, AntiquesConfig.Entry> antiques = new LinkedHashMap<>();

        public Builder() {
            super(AntiquesConfig::new);
        }

        /**
         * Adds an antique with explicit metadata.
         *
         * @param identifier        the antique's registry key
         * @param name              display name
         * @param subtext           subtitle shown below the name
         * @param rewardDescription description of the reward
         * @param requiredCount     number of copies needed to redeem this antique
         * @param reward            the {@link AntiqueReward} granted when redeemed
         * @param condition         the {@link AntiqueCondition} of this antique
         */
        public Builder addAntique(
                ResourceLocation identifier,
                String name,
                String subtext,
                String rewardDescription,
                int requiredCount,
                AntiqueReward reward,
                AntiqueCondition condition) {

            // The casts need the accessor interfaces to be applied to Info and Entry. Otherwise
            // they throw ClassCastException.
            AntiquesConfig.Info info = new AntiquesConfig.Info();
            AntiquesConfigInfoAccessor infoAcc = (AntiquesConfigInfoAccessor) info;
            infoAcc.vhapi$setName(name);
            infoAcc.vhapi$setSubtext(subtext);
            infoAcc.vhapi$setRewardDescription(rewardDescription);
            infoAcc.vhapi$setRequiredCount(requiredCount);

            AntiquesConfig.Entry entry = new AntiquesConfig.Entry();
            AntiquesConfigEntryAccessor entryAcc = (AntiquesConfigEntryAccessor) entry;
            entryAcc.vhapi$setInfo(info);
            entryAcc.vhapi$setReward(reward);
            entryAcc.vhapi$setCondition(condition);

            // A repeated identifier replaces the earlier entry but keeps that entry's first
            // insertion position in the LinkedHashMap.
            antiques.put(identifier, entry);
            return this;
        }

        /**
         * Convenience overload — derives display name, subtext, and reward description
         * from the given {@link Antique}'s registry path.
         *
         * @param antique       the {@link Antique} whose registry name is used
         * @param requiredCount number of copies needed to redeem
         * @param reward        the {@link AntiqueReward}
         * @param condition     the {@link AntiqueCondition}
         */
        public Builder addAntique(Antique antique, int requiredCount,
                                   AntiqueReward reward, AntiqueCondition condition) {
            ResourceLocation id = antique.getRegistryName();
            // If m_135815_ gives p = "emerald", the entry gets name "emerald", subtext
            // "emerald_subtext" and reward description "emerald_reward". The namespace is not used
            // in these texts.
            String path = id.m_135815_();
            return addAntique(id, path, path + "_subtext", path + "_reward",
                    requiredCount, reward, condition);
        }

        /**
         * Injects all collected entries into the {@link AntiquesConfig} instance directly
         * via {@link AntiquesConfigAccessor}.
         */
        @Override
        protected void configureConfig(AntiquesConfig config) {
            AntiquesConfigAccessor acc = (AntiquesConfigAccessor) config;
            // A copy is handed over, so adding to the builder's map later does not change this
            // config. Only entries added to this builder end up in it.
            acc.vhapi$setAntiques(new LinkedHashMap<>(antiques));
        }
    }
}
