/*
 * Defines a base data provider for bounty board tasks, where subclasses add BountyBoardTasksConfig
 * entries to a Builder. The Builder writes a copy of its task list into the config through a mixin
 * accessor. Each entry comes from an EntryBuilder, which creates one Entry, seeds its id, weight,
 * max level and effort, and sets later fields on that same object. build returns that object
 * itself, not a copy. Tasks keep the order they were added in, with no check for duplicate ids.
 */
package xyz.valvaria.vhapi.api.datagen;

import iskallia.vault.config.bounty.BountyBoardTasksConfig;
import iskallia.vault.gear.VaultGearRarity;
import iskallia.vault.task.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.data.DataGenerator;

import xyz.valvaria.vhapi.api.datagen.lib.VaultConfigBuilder;
import xyz.valvaria.vhapi.mixin.accessors.BountyBoardTasksConfigAccessor;
import xyz.valvaria.vhapi.mixin.accessors.BountyBoardTasksEntryAccessor;

/**
 * Abstract data provider for the Bounty Board tasks configuration.
 *
 * <p>Override {@link #registerConfigs()} to emit the config. The builder exposes both
 * a consumer-based {@link Builder#addTask(String, Consumer)} and a per-task
 * {@link Builder#task(String)} fluent builder.</p>
 */
public abstract class AbstractBountyBoardTasksProvider
        extends AbstractVaultConfigDataProvider<AbstractBountyBoardTasksProvider.Builder> {

    protected AbstractBountyBoardTasksProvider(DataGenerator generator, String modid) {
        // Passes the config name "bounty/tasks" and the Builder factory to the base provider.
        super(generator, modid, "bounty/tasks", Builder::new);
    }

    @Override
    public abstract void registerConfigs();

    public String m_6055_() {
        return modid + " Bounty Board Tasks Data Provider";
    }

    // -------------------------------------------------------------------------
    // Builder
    // -------------------------------------------------------------------------

    /**
     * Fluent builder for {@link BountyBoardTasksConfig}.
     */
    public static class Builder extends VaultConfigBuilder<BountyBoardTasksConfig> {

        /**
         * Holds entries in the order addTask was called; the same entry or id may appear more than
         * once.
         */
        public final List<BountyBoardTasksConfig.Entry> tasks = new ArrayList<>();

        public Builder() {
            super(BountyBoardTasksConfig::new);
        }

        /** Returns a fluent {@link EntryBuilder} for a new task identified by {@code id}. */
        public EntryBuilder task(String id) {
            // Unlike addTask, this does not register anything. The built entry must be passed to
            // addTask(Entry), or it is never emitted.
            return new EntryBuilder(id);
        }

        /**
         * Builds a new task using a consumer-based {@link EntryBuilder} and appends it to the tasks list.
         */
        public Builder addTask(String id, Consumer<EntryBuilder> callback) {
            // The callback runs before build, so every field it sets is present in the entry
            // appended here.
            EntryBuilder builder = new EntryBuilder(id);
            callback.accept(builder);
            this.tasks.add(builder.build());
            return this;
        }

        /** Appends a pre-built {@link BountyBoardTasksConfig.Entry}. */
        public Builder addTask(BountyBoardTasksConfig.Entry entry) {
            // The entry is stored as given, so changes made to it afterwards still show up in the
            // output.
            this.tasks.add(entry);
            return this;
        }

        /**
         * Replaces the config's task list with a copy of this one, so later addTask calls do not
         * change it. An empty builder writes an empty list.
         */
        @Override
        protected void configureConfig(BountyBoardTasksConfig config) {
            ((BountyBoardTasksConfigAccessor) config).vhapi$setTasks(new ArrayList<>(tasks));
        }
    }

    /**
     * Fluent builder for a single {@link BountyBoardTasksConfig.Entry}.
     *
     * <p>Defaults: weight 1, max level -1, effort 2.</p>
     */
    public static class EntryBuilder {

        /**
         * Each builder owns exactly one entry, and every setter writes straight into it through
         * the accessor below.
         */
        private final BountyBoardTasksConfig.Entry entry = new BountyBoardTasksConfig.Entry();
        /**
         * The cast relies on the mixin accessor being applied to the Entry class.
         */
        private final BountyBoardTasksEntryAccessor accessor = (BountyBoardTasksEntryAccessor) this.entry;

        public EntryBuilder(String id) {
            // Seeds the defaults: weight 1, max level -1 and effort 2. Every other field keeps
            // whatever a new Entry holds until a setter changes it.
            this.accessor.setId(id);
            this.accessor.setWeight(1f);
            this.accessor.setMaxLevel(-1);
            this.accessor.setEffort(2);
        }

        /**
         * This setter and the other nullable ones pass null straight through, clearing the field.
         */
        public EntryBuilder title(@Nullable String title) {
            this.accessor.setTitle(title);
            return this;
        }

        public EntryBuilder type(@Nullable String type) {
            this.accessor.setType(type);
            return this;
        }

        public EntryBuilder kind(@Nullable BountyBoardTasksConfig.Kind kind) {
            this.accessor.setKind(kind);
            return this;
        }

        public EntryBuilder normalNumber(int normalNumber) {
            this.accessor.setNormalNumber(normalNumber);
            return this;
        }

        public EntryBuilder maxRarity(@Nullable VaultGearRarity maxRarity) {
            this.accessor.setMaxRarity(maxRarity);
            return this;
        }

        public EntryBuilder weight(float weight) {
            this.accessor.setWeight(weight);
            return this;
        }

        public EntryBuilder minLevel(int minLevel) {
            this.accessor.setMinLevel(minLevel);
            return this;
        }

        /**
         * Overrides the seeded default of -1.
         */
        public EntryBuilder maxLevel(int maxLevel) {
            this.accessor.setMaxLevel(maxLevel);
            return this;
        }

        public EntryBuilder minGreedTier(int minGreedTier) {
            this.accessor.setMinGreedTier(minGreedTier);
            return this;
        }

        public EntryBuilder targetGrowthPerGreedTier(float growth) {
            this.accessor.setTargetGrowthPerGreedTier(growth);
            return this;
        }

        public EntryBuilder flavor(@Nullable String flavor) {
            this.accessor.setFlavor(flavor);
            return this;
        }

        public EntryBuilder cardIcon(@Nullable String cardIcon) {
            this.accessor.setCardIcon(cardIcon);
            return this;
        }

        /**
         * Overrides the seeded default effort of 2.
         */
        public EntryBuilder effort(int effort) {
            this.accessor.setEffort(effort);
            return this;
        }

        public EntryBuilder task(@Nullable Task task) {
            this.accessor.setTask(task);
            return this;
        }

        /**
         * Returns the live entry, not a copy. Calling build twice gives the same object, and
         * setters called afterwards still change an entry already in the tasks list.
         */
        public BountyBoardTasksConfig.Entry build() {
            return this.entry;
        }
    }
}
