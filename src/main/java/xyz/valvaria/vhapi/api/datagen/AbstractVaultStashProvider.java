/*
 * Builds the Vault Stash config for data generation: a subclass implements registerConfigs, and
 * chained Builder calls collect categories, ladders, breakdowns, single settings and looks into
 * the Builder's own fields. configureConfig then writes onto a VaultStashConfig, through an
 * accessor cast, only the lists that are non-empty and the settings that are non-null. Anything
 * left unset keeps the value the config constructor gave it. ladderForm and breakdownPart only
 * create entries that are then passed to addLadder and addBreakdown.
 */
package xyz.valvaria.vhapi.api.datagen;

import iskallia.vault.config.VaultStashConfig;
import iskallia.vault.config.customisation.CustomisationDiscovery;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import xyz.valvaria.vhapi.api.datagen.lib.BasicListBuilder;
import xyz.valvaria.vhapi.api.datagen.lib.VaultConfigBuilder;
import xyz.valvaria.vhapi.mixin.accessors.VaultStashConfigAccessor;

/**
 * Vault Stash-specific data provider using fluent builders.
 *
 * Subclasses should implement {@link #registerConfigs()}.
 */
public abstract class AbstractVaultStashProvider
        extends AbstractVaultConfigDataProvider<AbstractVaultStashProvider.Builder> {

    protected AbstractVaultStashProvider(DataGenerator gen, String modid) {
        // The base class receives the name "vault_stash" and a constructor reference it can use to
        // create Builders.
        super(gen, modid, "vault_stash", Builder::new);
    }

    @Override
    public abstract void registerConfigs();

    /**
     * Returns the mod id followed by a fixed suffix, so modid "foo" gives "foo Vault Stash Data
     * Provider".
     */
    public String m_6055_() {
        return this.modid + " Vault Stash Data Provider";
    }

    public static class Builder extends VaultConfigBuilder<VaultStashConfig> {

        // collect lists
        public final List<VaultStashConfig.Category> categories = new ArrayList<>();
        public final List<VaultStashConfig.Ladder> ladders = new ArrayList<>();
        public final List<VaultStashConfig.Breakdown> breakdowns = new ArrayList<>();

        // single-value settings
        @Nullable public Item facetedFocus;
        /**
         * A null value means the setting was never set, and configureConfig then leaves the
         * config's own value in place.
         */
        @Nullable public Integer logLines;
        @Nullable public Integer logMergeSeconds;

        // looks
        public final VaultStashConfig.Looks looks = new VaultStashConfig.Looks();

        public Builder() {
            // Passes the VaultStashConfig constructor as the factory for the config that
            // configureConfig later fills.
            super(VaultStashConfig::new);
        }

        public Builder setFacetedFocus(Item item) {
            this.facetedFocus = item;
            return this;
        }

        public Builder setLogLines(int lines) {
            this.logLines = lines;
            return this;
        }

        public Builder setLogMergeSeconds(int seconds) {
            this.logMergeSeconds = seconds;
            return this;
        }

        /**
         * Both consumers run on fresh builders before any field is set, and the built lists are
         * copied into new ArrayLists. Both consumers are required, since a null one throws
         * NullPointerException at accept.
         */
        public Builder addCategory(String id, String name, Item icon,
                                   Consumer<BasicListBuilder<Item>> items,
                                   Consumer<BasicListBuilder<ResourceLocation>> tags) {
            VaultStashConfig.Category c = new VaultStashConfig.Category();

            BasicListBuilder<Item> itemsBuilder = new BasicListBuilder<>();
            BasicListBuilder<ResourceLocation> tagsBuilder = new BasicListBuilder<>();
            items.accept(itemsBuilder);
            tags.accept(tagsBuilder);

            c.id = id;
            c.name = name;
            c.icon = icon;
            c.items = new ArrayList<>(itemsBuilder.build());
            c.itemTags = new ArrayList<>(tagsBuilder.build());

            this.categories.add(c);
            return this;
        }

        /**
         * Each call adds one separate ladder, so two calls give two ladders rather than one merged
         * ladder.
         */
        public Builder addLadder(Consumer<BasicListBuilder<VaultStashConfig.LadderForm>> forms) {
            BasicListBuilder<VaultStashConfig.LadderForm> b = new BasicListBuilder<>();
            forms.accept(b);
            VaultStashConfig.Ladder ladder = new VaultStashConfig.Ladder();
            ladder.forms = new ArrayList<>(b.build());
            this.ladders.add(ladder);
            return this;
        }

        /**
         * Registers nothing by itself; the returned form only counts once it is added inside an
         * addLadder consumer.
         */
        public VaultStashConfig.LadderForm ladderForm(Item item, int factor) {
            VaultStashConfig.LadderForm lf = new VaultStashConfig.LadderForm();
            lf.item = item;
            lf.factor = factor;
            return lf;
        }

        /**
         * The given list is copied, so the caller may reuse it afterwards; a null list throws
         * NullPointerException.
         */
        public Builder addBreakdown(Item item, List<VaultStashConfig.BreakdownPart> into) {
            VaultStashConfig.Breakdown br = new VaultStashConfig.Breakdown();
            br.item = item;
            br.into = new ArrayList<>(into);
            this.breakdowns.add(br);
            return this;
        }

        public VaultStashConfig.BreakdownPart breakdownPart(Item item, int count) {
            VaultStashConfig.BreakdownPart bp = new VaultStashConfig.BreakdownPart();
            bp.item = item;
            bp.count = count;
            return bp;
        }

        /**
         * Model looks set tint and sound and leave trail unset, while addParticleLook sets trail
         * and leaves tint and sound unset.
         */
        public Builder addModelLook(String id, String name, @Nullable String variant, String tint,
                                    @Nullable String sound, VaultStashConfig.UnlockType type,
                                    @Nullable CustomisationDiscovery discovery) {
            VaultStashConfig.Look l = new VaultStashConfig.Look();
            l.id = id; l.name = name; l.variant = variant; l.tint = tint; l.sound = sound;
            l.unlock = new VaultStashConfig.Unlock();
            l.unlock.type = type; l.unlock.discovery = discovery;
            this.looks.models.add(l);
            return this;
        }

        public Builder addParticleLook(String id, String name, @Nullable String variant, String trail,
                                       VaultStashConfig.UnlockType type,
                                       @Nullable CustomisationDiscovery discovery) {
            VaultStashConfig.Look l = new VaultStashConfig.Look();
            l.id = id; l.name = name; l.variant = variant; l.trail = trail;
            l.unlock = new VaultStashConfig.Unlock();
            l.unlock.type = type; l.unlock.discovery = discovery;
            this.looks.particles.add(l);
            return this;
        }

        @Override
        protected void configureConfig(VaultStashConfig config) {
            VaultStashConfigAccessor acc = (VaultStashConfigAccessor) config;
            // Empty lists are skipped so the config keeps its defaults, and copies are passed so
            // the config never shares the Builder's lists.
            if (!categories.isEmpty()) acc.setCategories(new ArrayList<>(categories));
            if (!ladders.isEmpty()) acc.setLadders(new ArrayList<>(ladders));
            if (!breakdowns.isEmpty()) acc.setBreakdowns(new ArrayList<>(breakdowns));
            if (facetedFocus != null) acc.setFacetedFocus(facetedFocus);
            if (logLines != null) acc.setLogLines(logLines);
            if (logMergeSeconds != null) acc.setLogMergeSeconds(logMergeSeconds);

            // Looks are replaced as a whole when either list has entries. For example, one
            // particle look and no model looks give the config a Looks with 0 models and 1
            // particle, which drops any default models.
            if (!looks.models.isEmpty() || !looks.particles.isEmpty()) {
                VaultStashConfig.Looks l = new VaultStashConfig.Looks();
                l.models = new ArrayList<>(looks.models);
                l.particles = new ArrayList<>(looks.particles);
                acc.setLooks(l);
            }
        }
    }
}
