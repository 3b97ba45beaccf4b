/*
 * Builds the "challenge/actions" vault config from actions that a subclass registers, and also
 * queues JSON patch operations aimed at an existing challenge/actions.json. Subclasses implement
 * registerConfigs and call Builder's add methods. Each method fills a typed Config, sets its text
 * colour, wraps it in the matching ChallengeAction (through mixin accessors or invokers where
 * needed) and stores it under an id in insertion order. Pool and group actions are filled by
 * nested builders passed to a Consumer. The patch helpers build paths of the form values, id,
 * levels, {level}, pool and queue REMOVE or SET ops, which registerPatches emits as a single
 * ConfigPatch.
 */
package xyz.valvaria.vhapi.api.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import iskallia.vault.config.ChallengeActionsConfig;
import iskallia.vault.core.util.WeightedList;
import iskallia.vault.core.vault.challenge.action.AddMobsChallengeAction;
import iskallia.vault.core.vault.challenge.action.AddModifierChallengeAction;
import iskallia.vault.core.vault.challenge.action.ChallengeAction;
import iskallia.vault.core.vault.challenge.action.DoubleChallengeAction;
import iskallia.vault.core.vault.challenge.action.FloatingItemRewardChallengeAction;
import iskallia.vault.core.vault.challenge.action.ForfeitChallengeAction;
import iskallia.vault.core.vault.challenge.action.GroupChallengeAction;
import iskallia.vault.core.vault.challenge.action.MobVanillaAttributeChallengeAction;
import iskallia.vault.core.vault.challenge.action.MultiplyActionsChallengeAction;
import iskallia.vault.core.vault.challenge.action.PlayerVanillaAttributeChallengeAction;
import iskallia.vault.core.vault.challenge.action.PoolChallengeAction;
import iskallia.vault.core.vault.challenge.action.ReferenceChallengeAction;
import iskallia.vault.core.vault.challenge.action.TileRewardChallengeAction;
import iskallia.vault.core.vault.challenge.action.VanillaAttributeChallengeAction;
import iskallia.vault.core.world.data.entity.EntityPredicate;
import iskallia.vault.core.world.data.entity.PartialEntity;
import iskallia.vault.core.world.data.tile.PartialTile;
import iskallia.vault.core.world.roll.DoubleRoll;
import iskallia.vault.core.world.roll.IntRoll;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.data.DataGenerator;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import xyz.valvaria.vhapi.api.datagen.lib.IPatchableProvider;
import xyz.valvaria.vhapi.api.datagen.lib.VaultConfigBuilder;
import xyz.valvaria.vhapi.api.patches.ConfigPatch;
import xyz.valvaria.vhapi.mixin.accessors.AddMobsChallengeActionConfigAccessor;
import xyz.valvaria.vhapi.mixin.accessors.AddModifierChallengeActionConfigAccessor;
import xyz.valvaria.vhapi.mixin.accessors.ChallengeActionAccessor;
import xyz.valvaria.vhapi.mixin.accessors.GroupChallengeActionConfigAccessor;
import xyz.valvaria.vhapi.mixin.accessors.GroupChallengeActionInvoker;
import xyz.valvaria.vhapi.mixin.accessors.LevelPoolAccessor;
import xyz.valvaria.vhapi.mixin.accessors.MultiplyActionsChallengeActionConfigAccessor;
import xyz.valvaria.vhapi.mixin.accessors.PoolChallengeActionInvoker;
import xyz.valvaria.vhapi.mixin.accessors.ReferenceChallengeActionInvoker;

public abstract class AbstractChallengeActionsProvider extends AbstractVaultConfigDataProvider<AbstractChallengeActionsProvider.Builder> implements IPatchableProvider<AbstractChallengeActionsProvider.Builder> {
    /**
     * Ops are kept in call order and read only by registerPatches, so helper calls made after
     * registerPatches has run are not included in the patch it emitted.
     */
    private final List<ConfigPatch.Op> patchOps = new ArrayList<>();

    protected AbstractChallengeActionsProvider(DataGenerator generator, String modid) {
        // The config path "challenge/actions" and Builder::new are handed to the base provider,
        // which uses them to create and place the generated config.
        super(generator, modid, "challenge/actions", AbstractChallengeActionsProvider.Builder::new);
    }

    @Override
    public abstract void registerConfigs();

    /**
     * Display name of the provider; for modid "mymod" it returns "mymod Challenge Actions Data
     * Provider".
     */
    public String m_6055_() {
        return this.modid + " Challenge Actions Data Provider";
    }

    @Override
    public void registerPatches(PatchCollector collector) {
        // With no queued ops, nothing is put into the collector, so a provider that only generates
        // configs contributes no patch entry.
        if (!this.patchOps.isEmpty()) {
            collector.put("challenge/actions.json", new ConfigPatch(null, this.patchOps));
        }
    }

    /**
     * The path is a JSON array of keys and selector objects; value is null for removals, as
     * removePoolEntry passes it.
     */
    public void addPatchOp(String type, JsonArray path, @Nullable JsonElement value) {
        this.patchOps.add(new ConfigPatch.Op(type, path, value));
    }

    /**
     * Worked example: actionId "my_pool", level 10, target "a" gives the path
     * ["values","my_pool","levels",{"level":10},"pool",{"value":"a"}] with REMOVE and a null
     * value.
     */
    public void removePoolEntry(String actionId, int level, JsonElement targetValue) {
        JsonArray path = buildPoolPath(actionId, level);
        path.add(buildEntrySelector(targetValue));
        addPatchOp(ConfigPatch.REMOVE, path, null);
    }

    public void removePoolReference(String actionId, int level, String targetRefId) {
        // The id is wrapped as a JSON string, so the selector matches only entries whose value is
        // exactly that string.
        removePoolEntry(actionId, level, new JsonPrimitive(targetRefId));
    }

    /**
     * Replaces a reference entry's target ID within a pool.
     * Uses a nested selector on the "value" field to target the entry, then navigates to the
     * child "value" property for modification.
     */
    public void replacePoolReference(String actionId, int level, String oldTargetId, String newTargetId) {
        // Example: replacing "a" with "b" at level 10 yields the path [..., "pool", {"value":"a"},
        // "value"] with SET and the value "b", so only the entry's value field changes and its
        // weight is kept.
        JsonArray path = buildPoolPath(actionId, level);
        path.add(buildEntrySelector(new JsonPrimitive(oldTargetId)));
        path.add(new JsonPrimitive("value"));
        addPatchOp(ConfigPatch.SET, path, new JsonPrimitive(newTargetId));
    }

    /**
     * Each call returns a new array, so callers can append selectors without affecting other
     * paths. The {"level": level} object picks the levels element whose level field equals the
     * argument.
     */
    private static JsonArray buildPoolPath(String actionId, int level) {
        JsonArray path = new JsonArray();
        path.add("values");
        path.add(actionId);
        path.add("levels");
        JsonObject levelSelector = new JsonObject();
        levelSelector.addProperty("level", level);
        path.add(levelSelector);
        path.add("pool");
        return path;
    }

    /**
     * Builds a WeightedList selector that matches entries by their value.
     */
    private static JsonObject buildEntrySelector(JsonElement targetValue) {
        JsonObject selector = new JsonObject();
        // deepCopy keeps the queued selector separate from the caller's element, so later changes
        // to targetValue do not alter ops that are already queued.
        selector.add("value", targetValue.deepCopy());
        return selector;
    }

    /**
     * Holds the actions keyed by id. Re-adding an existing id replaces its action but, as
     * LinkedHashMap behaves, keeps its original position in the output.
     */
    public static class Builder extends VaultConfigBuilder<ChallengeActionsConfig> {
        public final Map<String, ChallengeAction<?>> values = new LinkedHashMap<>();

        public Builder() {
            super(ChallengeActionsConfig::new);
        }

        public Builder addAction(String id, ChallengeAction<?> action) {
            this.values.put(id, action);
            return this;
        }

        /**
         * The ReferenceChallengeAction is created through the invoker mixin, with the target id
         * given to its Config and the colour set afterwards.
         */
        public Builder addReference(String id, String targetActionId, int textColor) {
            ReferenceChallengeAction.Config config = new ReferenceChallengeAction.Config(targetActionId);
            config.textColor = textColor;
            return this.addAction(id, ReferenceChallengeActionInvoker.create(config));
        }

        public Builder addTileReward(String id, PartialTile tile, int count, @Nullable String displayName, int textColor) {
            TileRewardChallengeAction.Config config = new TileRewardChallengeAction.Config();
            config.tile = tile.copy();
            config.count = count;
            config.name = displayName;
            config.textColor = textColor;
            return this.addAction(id, new TileRewardChallengeAction(config));
        }

        /**
         * Builds the shared VanillaAttributeChallengeAction.Config from the varargs DoubleRoll
         * amounts. Because the action is created with a no-arg constructor, the config has to be
         * injected through ChallengeActionAccessor.setConfig before the action is stored.
         */
        public Builder addPlayerVanillaAttribute(String id, @Nullable String displayName, @Nullable EntityPredicate filter, Attribute attribute, AttributeModifier.Operation operation, int textColor, DoubleRoll... amount) {
            VanillaAttributeChallengeAction.Config config = new VanillaAttributeChallengeAction.Config(displayName, filter, attribute, operation, amount);
            config.textColor = textColor;
            PlayerVanillaAttributeChallengeAction action = new PlayerVanillaAttributeChallengeAction();
            ((ChallengeActionAccessor) action).setConfig(config);
            return this.addAction(id, action);
        }

        /**
         * Same steps as addPlayerVanillaAttribute; only the wrapping action class differs.
         */
        public Builder addMobVanillaAttribute(String id, @Nullable String displayName, @Nullable EntityPredicate filter, Attribute attribute, AttributeModifier.Operation operation, int textColor, DoubleRoll... amount) {
            VanillaAttributeChallengeAction.Config config = new VanillaAttributeChallengeAction.Config(displayName, filter, attribute, operation, amount);
            config.textColor = textColor;
            MobVanillaAttributeChallengeAction action = new MobVanillaAttributeChallengeAction();
            ((ChallengeActionAccessor) action).setConfig(config);
            return this.addAction(id, action);
        }

        /**
         * Only the name and colour are set here; the name goes through the config accessor.
         */
        public Builder addMultiplyActions(String id, @Nullable String displayName, int textColor) {
            MultiplyActionsChallengeAction.Config config = new MultiplyActionsChallengeAction.Config();
            ((MultiplyActionsChallengeActionConfigAccessor) config).setName(displayName);
            config.textColor = textColor;
            return this.addAction(id, new MultiplyActionsChallengeAction(config));
        }

        /**
         * The consumer runs at once, before build, so children must be added inside the lambda;
         * the GroupBuilder is not kept afterwards.
         */
        public Builder addGroup(String id, int textColor, Consumer<GroupBuilder> groupBuilderConsumer) {
            GroupBuilder builder = new GroupBuilder(textColor);
            groupBuilderConsumer.accept(builder);
            return this.addAction(id, builder.build());
        }

        public static class GroupBuilder {

            /**
             * addChild mutates this config, and build wraps this same instance through the invoker
             * mixin.
             */
            private final GroupChallengeAction.Config config = new GroupChallengeAction.Config();

            public GroupBuilder(int textColor) {
                this.config.textColor = textColor;
            }

            /**
             * Each child is stored in the config's children map as a key, with its IntRoll as the
             * value.
             */
            public GroupBuilder addChild(ChallengeAction<?> action, IntRoll roll) {
                ((GroupChallengeActionConfigAccessor) this.config).getChildren().put(action, roll);
                return this;
            }

            public GroupChallengeAction build() {
                return GroupChallengeActionInvoker.create(this.config);
            }
        }

        /**
         * The loot flag is passed to the Config constructor unchanged.
         */
        public Builder addForfeit(String id, boolean loot, int textColor) {
            ForfeitChallengeAction.Config config = new ForfeitChallengeAction.Config(loot);
            config.textColor = textColor;
            return this.addAction(id, new ForfeitChallengeAction(config));
        }

        public Builder addDouble(String id, int textColor) {
            DoubleChallengeAction.Config config = new DoubleChallengeAction.Config();
            // Unlike the other actions, this config's colour is set through a setter instead of
            // the textColor field.
            config.setTextColor(textColor);
            return this.addAction(id, new DoubleChallengeAction(config));
        }

        public Builder addModifier(String id, String modifierId, int time, int textColor) {
            AddModifierChallengeAction.Config config = new AddModifierChallengeAction.Config();
            // The modifier id and time are written through the accessor mixin; the colour uses the
            // public field.
            AddModifierChallengeActionConfigAccessor accessor = (AddModifierChallengeActionConfigAccessor) config;
            accessor.setModifierId(modifierId);
            accessor.setTime(time);
            config.textColor = textColor;
            return this.addAction(id, new AddModifierChallengeAction(config));
        }

        public Builder addMobs(String id, @Nullable String displayName, PartialEntity entity, String spawner, IntRoll count, int textColor) {
            AddMobsChallengeAction.Config config = new AddMobsChallengeAction.Config();
            // The name, entity copy, spawner and count roll all go through the accessor mixin.
            AddMobsChallengeActionConfigAccessor accessor = (AddMobsChallengeActionConfigAccessor) config;
            accessor.setName(displayName);
            accessor.setEntity(entity.copy());
            accessor.setSpawner(spawner);
            accessor.setCount(count);

            config.textColor = textColor;
            return this.addAction(id, new AddMobsChallengeAction(config));
        }

        public Builder addFloatingItemReward(String id, ItemStack stack, @Nullable String displayName, int color1, int color2, int textColor) {
            FloatingItemRewardChallengeAction.Config config = new FloatingItemRewardChallengeAction.Config();
            config.item = stack.m_41777_();
            config.name = displayName;
            // The two colours are stored as given, separately from textColor.
            config.color1 = color1;
            config.color2 = color2;

            config.textColor = textColor;
            return this.addAction(id, new FloatingItemRewardChallengeAction(config));
        }

        /**
         * Same pattern as addGroup: the PoolBuilder is filled by the consumer and then built into
         * one action.
         */
        public Builder addPool(String id, int textColor, Consumer<PoolBuilder> poolBuilderConsumer) {
            PoolBuilder builder = new PoolBuilder(textColor);
            poolBuilderConsumer.accept(builder);
            return this.addAction(id, builder.build());
        }

        @Override
        protected void configureConfig(ChallengeActionsConfig config) {
            // The copy keeps the builder's map separate from the config while preserving insertion
            // order.
            config.values = new LinkedHashMap<>(this.values);
        }
    }

    /**
     * Collects level pools into one PoolChallengeAction.Config. The level values set here are what
     * buildPoolPath's level selectors match in patches.
     */
    public static class PoolBuilder {

        private final PoolChallengeAction.Config config = new PoolChallengeAction.Config();

        public PoolBuilder(int textColor) {
            this.config.textColor = textColor;
        }

        /**
         * Each call appends a new LevelPool in call order, with no check for duplicate levels. The
         * level is set through the accessor before the consumer fills the weighted pool.
         */
        public PoolBuilder addLevel(int level, Consumer<WeightedList<ChallengeAction<?>>> poolConfigurer) {
            PoolChallengeAction.Config.LevelPool levelPool = new PoolChallengeAction.Config.LevelPool();
            ((LevelPoolAccessor) levelPool).vhapi$setLevel(level);
            poolConfigurer.accept(levelPool.pool);
            this.config.pools.add(levelPool);
            return this;
        }

        public PoolChallengeAction build() {
            return PoolChallengeActionInvoker.create(this.config);
        }

    }
}
